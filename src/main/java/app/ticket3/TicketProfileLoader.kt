package app.ticket3

import analytics3.AnalyticsEventSender
import com.valraro.ajax.domain.ticket.model.TixngoError
import app.ticket.mapper2.ErrorMapper
import profile.Profile
import profile.usecase.GetProfile
import app.session2.SessionCallbacks
import domain.TicketsRepository
import app.auth.token.MsalAwsTokenFetcher
import javax.inject.Inject

class TicketProfileLoader @Inject constructor(
    private val ticketRepository: TicketsRepository,
    private val notificareRepository: SessionCallbacks,
    private val getAwsToken: MsalAwsTokenFetcher,
    private val getProfile: GetProfile,
    private val sendAnalytic: AnalyticsEventSender,
    private val ticketAnalyticsErrorMapper: ErrorMapper,
) {
    /**
     * Passing profileArg skips the profile fetch; otherwise the profile is fetched with isFromCache
     * = true.
     */
    suspend fun loadTicket(profileArg: Profile? = null): Result<Unit> {
        val authToken = getAwsToken.fetchToken()

        val userId = notificareRepository.getUserId()

        // A failed profile fetch returns that failure at once, so saveProfile is never called and
        // no analytic is sent.
        val profile =
            profileArg ?: getProfile.fetchProfile(isFromCache = true)
                .getOrElse { return Result.failure(it) }

        val apiCall = ticketRepository.saveProfile(authToken, userId, profile)

        // Log analytic event on API call error
        if (apiCall.exceptionOrNull() is TixngoError) {
            // Only TixngoError failures are logged; other failures and successes pass through
            // unchanged.
            val analytic =
                ticketAnalyticsErrorMapper.toErrorEntity(
                    actionName = "tixngo_profile_error_response",
                    error = apiCall.exceptionOrNull() as TixngoError,
                )
            sendAnalytic.sendEvent(analytic)
        }

        return apiCall
    }
}
