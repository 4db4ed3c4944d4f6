package app.tickets2

import auth3.BearerTokenProvider
import domain.resell.ResellTicketService
import javax.inject.Inject

class TicketDetailLoader @Inject constructor(
    private val repository: ResellTicketService,
    private val getMsalTokenWithBearerPrefix: BearerTokenProvider
)
{
    /**
     * A token failure is returned as-is, so cancelResellTicket never runs without a bearer token.
     */
    suspend fun loadTicket(ticketId: String)
        = getMsalTokenWithBearerPrefix.getBearerToken().fold(
            onSuccess = { token -> repository.cancelResellTicket(token, ticketId) },
            onFailure = { Result.failure(it) }
        )
}
