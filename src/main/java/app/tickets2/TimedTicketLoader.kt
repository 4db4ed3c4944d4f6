package app.tickets2

import auth3.BearerTokenProvider
import domain.resell.ResellTicketService
import javax.inject.Inject

class TimedTicketLoader @Inject constructor(
    private val repository: ResellTicketService,
    private val getMsalTokenWithBearerPrefix: BearerTokenProvider
)
{
    /**
     * A token failure is passed through; otherwise ticketId and since go to postResellTicket
     * unchanged.
     */
    suspend fun loadTicketSince(ticketId: String, since: Long)
        = getMsalTokenWithBearerPrefix.getBearerToken().fold(
            onSuccess = { token -> repository.postResellTicket(token, ticketId, since) },
            onFailure = { Result.failure(it) }
        )
}
