package app.ticket3

import app.ticket.repository.TicketRepository
import app.auth.token.MsalAwsTokenFetcher
import profile.usecase.GetProfile

class ProfileTokenSync(private val repository: TicketRepository,
                       private val getAwsToken: MsalAwsTokenFetcher,
                       private val getProfile: GetProfile) {
    /**
     * The tickets result is discarded and failures are ignored. The email is null if the profile
     * fetch fails.
     */
    suspend fun refreshProfileToken() {
        val email = getProfile.fetchProfile().getOrNull()?.emailAddress
        val authToken = getAwsToken.fetchToken()
        repository.getTicketsForUser(authToken, email)
    }
}
