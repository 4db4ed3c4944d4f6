package app.tickets2

import auth3.BearerTokenProvider
import resell.data.ResellTicketService

class TimedTicketLoader(
    private val repository: ResellTicketService,
    private val getMsalTokenWithBearerPrefix: BearerTokenProvider
)
{
    /**
     * A token failure is passed through; otherwise ticketId and since go to fetchTimedTicket
     * unchanged.
     */
    suspend fun loadTicketSince(ticketId: String, since: Long)
        = getMsalTokenWithBearerPrefix.getBearerToken().fold(
            onSuccess = { token -> repository.fetchTimedTicket(token, ticketId, since) },
            onFailure = { Result.failure(it) }
        )
}
