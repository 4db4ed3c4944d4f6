package reservation

import belretra.FetchBelreTraUseCase
import app.ajax2.BelreTra
import auth3.BearerTokenProvider
import reservationdata.ReservationRepository

class ReservationFetcher(
    private val reservationRepository: ReservationRepository,
    private val getBelreTra: FetchBelreTraUseCase,
    private val getMsalTokenWithBearerPrefix: BearerTokenProvider
) {
    /**
     * A supplied config skips the config fetch entirely.
     */
    suspend fun fetchReservations(fallbackConfig: BelreTra? = null): Result<List<Reservation>> {
        val config = fallbackConfig ?: getBelreTra.fetch()
            .getOrElse { return Result.failure(it) }

        // When reservations are disabled, the result is an empty list, and no token is requested.
        return when (config.isSeasonTicketsReservationEnabled) {
            false -> Result.success(emptyList())
            // The token already carries its bearer prefix
            else -> getMsalTokenWithBearerPrefix.getBearerToken()
                .getOrElse { return Result.failure(it) }
                .let { reservationRepository.getReservations(it) }
        }
    }
}
