/*
 * Transfers a ticket with the current AWS token and always returns the repository's result as it
 * is. Only a TixngoError failure causes side effects: it is mapped to an analytics event that is
 * sent, and an unauthorized error also triggers the token refresher.
 */
package app.ticket3

import app.auth.token.AwsTokenRefresher
import app.auth.token.MsalAwsTokenFetcher
import app.ticket.mapper2.ErrorMapper
import analytics3.AnalyticsEventSender
import com.valraro.ajax.domain.ticket.model.TixngoError
import domain.TicketsRepository as TicketRepository
import javax.inject.Inject

class TicketRequestHandler @Inject constructor(
    private val repository: TicketRepository,
    private val getAwsToken: MsalAwsTokenFetcher,
    private val clearAwsToken: AwsTokenRefresher,
    private val sendAnalytic: AnalyticsEventSender,
    private val ticketAnalyticsErrorMapper: ErrorMapper
) {

    suspend fun fetchTicket(ticketId: String): Result<Unit> {
        val awsToken = getAwsToken.fetchToken()
        val result = repository.transferTicket(awsToken, ticketId)

        val exception = result.exceptionOrNull()
        // A success has a null exception, which is not a TixngoError, so successes return here
        // along with any other error type.
        if (exception !is TixngoError) {
            return result
        }

        val errorAnalyticsEvent = ticketAnalyticsErrorMapper.toErrorEntity(
            actionName = "tixngo_share_error_response",
            error = exception
        )
        sendAnalytic.sendEvent(errorAnalyticsEvent)

        // The stored AWS token is dropped when the error says it is no longer valid
        if (exception.isUnauthorized()) {
            clearAwsToken.refreshToken()
        }

        return result
    }
}
