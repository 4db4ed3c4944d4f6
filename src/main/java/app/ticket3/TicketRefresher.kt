/*
 * Loads the user's match events, either from storage only or by syncing with the server, and
 * reacts to sync errors with analytics, a profile resend, token clearing or a logout broadcast.
 * Every stored-ticket read failure becomes the method's whole result, and success refreshes the
 * server time cache first.
 */
package app.ticket3

import domain.TicketsRepository
import app.ticket2.TicketMatchEvent
import app.auth.token.AwsTokenRefresher
import app.auth.token.MsalAwsTokenFetcher
import logout.LogoutBroadcastSender
import app.ticket.cache.TicketServerTimeCache
import app.ticket.mapper2.ErrorMapper
import analytics3.AnalyticsEventSender
import profile.usecase.GetProfile
import com.valraro.ajax.domain.error.ClientException
import com.valraro.ajax.domain.ticket.model.TixngoError
import javax.inject.Inject

class TicketRefresher @Inject constructor(private val repository: TicketsRepository,
                      private val sendProfileToTIXnGo: TicketProfileLoader,
                      private val getAwsToken: MsalAwsTokenFetcher,
                      private val clearAwsToken: AwsTokenRefresher,
                      private val sendAnalytic: AnalyticsEventSender,
                      private val ticketAnalyticsErrorMapper: ErrorMapper,
                      private val hasTicketsForToday: HasTicketsForToday,
                      private val logoutBroadcastSender: LogoutBroadcastSender,
                      private val ticketServerTimeCache: TicketServerTimeCache,
                      private val getProfile: GetProfile
) {

    /**
     * UI calls read only repository.loadStoredTickets(). Other calls fetch per user with a fresh token.
     */
    suspend fun refreshTickets(isWidgetCalledFromUI: Boolean): Result<List<TicketMatchEvent>> {
        // The UI path never fetches a token or calls the server, and a failure to read stored
        // tickets returns early.
        val matches = if (isWidgetCalledFromUI)
            repository.loadStoredTickets().getOrElse { return Result.failure(it) }
        else {
            val email = getProfile.fetchProfile().getOrNull()?.emailAddress
            val authToken = getAwsToken.fetchToken()
            val result = repository.syncTickets(authToken, email.orEmpty())
            val error = result.exceptionOrNull()
            if (error is TixngoError) {
                sendAnalytic.sendEvent(ticketAnalyticsErrorMapper.toErrorEntity("tixngo_error_response", error))
                if(error.isNoUserFound()) sendProfileToTIXnGo.loadTicket()
                // Stored tickets are read so the logout decision can check today's tickets, and a
                // read failure aborts the whole call.
                if (error.isUnauthorized()) clearSessionIfNoTickets(repository.loadStoredTickets().getOrElse { return Result.failure(it) })
            }
            if (error is ClientException) {
                if (error.isUnauthorized()) clearSessionIfNoTickets(repository.loadStoredTickets().getOrElse { return Result.failure(it) })
            }
            // When the sync fails, the stored tickets are returned instead, so callers still get
            // the last known list after an error.
            if (result.isSuccess) result.getOrThrow() else repository.loadStoredTickets().getOrElse { return Result.failure(it) }
        }
        // Runs only after matches were obtained, so each early failure return skips it.
        ticketServerTimeCache.refresh()
        return Result.success(matches)
    }

    private fun clearSessionIfNoTickets(matches: List<TicketMatchEvent>) {
        clearAwsToken.refreshToken()
        // The token is always cleared, but logout is broadcast only when no ticket starts today,
        // so a match today keeps the user signed in.
        if (!hasTicketsForToday.hasTicketsToday(matches)) logoutBroadcastSender.sendLogout()
    }
}
