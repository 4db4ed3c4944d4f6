package app.tickets2

import auth3.BearerTokenProvider
import resell.data.ResellTicketService

class TicketDetailLoader(
    private val repository: ResellTicketService,
    private val getMsalTokenWithBearerPrefix: BearerTokenProvider
)
{
    /**
     * A token failure is returned as-is, so fetchTicket never runs without a bearer token.
     */
    suspend fun loadTicket(ticketId: String)
        = getMsalTokenWithBearerPrefix.getBearerToken().fold(
            onSuccess = { token -> repository.fetchTicket(token, ticketId) },
            onFailure = { Result.failure(it) }
        )
}
