/*
 * Transfers a ticket with a note: fetches a token, passes it with shareArg and shareCode to the
 * repository, and returns the repository's Result as it is. When that Result fails with a
 * TixngoError, an error analytic is mapped and sent, and an unauthorized error also calls
 * refreshToken on the token refresher.
 */
package app.ticket3

import analytics3.AnalyticsEventSender
import com.valraro.ajax.domain.ticket.model.TixngoError
import app.ticket.mapper2.ErrorMapper
import domain.TicketsRepository as TicketRepository
import app.auth.token.AwsTokenRefresher
import app.auth.token.MsalAwsTokenFetcher
import javax.inject.Inject

class MelriVoUseCase @Inject constructor(
    private val repository: TicketRepository,
    private val getAwsToken: MsalAwsTokenFetcher,
    private val clearAwsToken: AwsTokenRefresher,
    private val sendAnalytic: AnalyticsEventSender,
    private val ticketAnalyticsErrorMapper: ErrorMapper,
) {
    suspend operator fun invoke(
        shareArg: String,
        shareCode: String,
    ): Result<Unit> {
        val authToken = getAwsToken.fetchToken()

        val apiCall =
            repository.transferTicketWithNote(
                authToken,
                shareArg,
                shareCode,
            )

        // Log analytic event on API call error
        if (apiCall.exceptionOrNull() is TixngoError) {
            val error = apiCall.exceptionOrNull() as TixngoError
            val analytic =
                ticketAnalyticsErrorMapper.toErrorEntity(
                    actionName = "tixngo_share_error_response",
                    error = error,
                )
            sendAnalytic.sendEvent(analytic)

            // Clear token logic
            if (error.isUnauthorized()) {
                // The failed call is not retried here, so the caller still receives the
                // unauthorized failure after the refresh.
                clearAwsToken.refreshToken()
            }
        }

        return apiCall
    }
}
