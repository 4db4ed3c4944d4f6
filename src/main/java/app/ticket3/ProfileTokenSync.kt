/*
 * Fetches the profile's email and a fresh token, then asks the repository to sync tickets with
 * them, discarding the sync result.
 */
package app.ticket3

import domain.TicketsRepository as TicketRepository
import app.auth.token.MsalAwsTokenFetcher
import javax.inject.Inject
import profile.usecase.GetProfile

class ProfileTokenSync @Inject constructor(private val repository: TicketRepository,
                       private val getAwsToken: MsalAwsTokenFetcher,
                       private val getProfile: GetProfile) {
    suspend fun refreshProfileToken() {
        val email = getProfile.fetchProfile().getOrNull()?.emailAddress
        val authToken = getAwsToken.fetchToken()
        // A failed profile fetch or missing email is sent as an empty string instead of stopping
        // the sync.
        repository.syncTickets(authToken, email.orEmpty())
    }
}
