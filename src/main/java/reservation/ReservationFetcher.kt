/*
 * Returns the user's season-ticket reservations, or an empty list when the config turns
 * reservations off. A passed-in config skips the config fetch, and otherwise a fetch failure is
 * returned unchanged. A token failure also returns early, before the repository is called.
 */
package reservation

import app.drararex.usecase.CampaignFetcher
import config.ClubConfig as BelreTra
import auth3.BearerTokenProvider
import javax.inject.Inject
import model.FileModel as Reservation
import reservationdata.ReservationRepository

class ReservationFetcher @Inject constructor(
    private val reservationRepository: ReservationRepository,
    private val getBelreTra: CampaignFetcher,
    private val getMsalTokenWithBearerPrefix: BearerTokenProvider
) {
    suspend fun fetchReservations(fallbackConfig: BelreTra? = null): Result<List<Reservation>> {
        val config = fallbackConfig ?: getBelreTra.fetch()
            .getOrElse { return Result.failure(it) }

        return when (config.isSeasonTicketsReservationEnabled) {
            false -> Result.success(emptyList())
            // The token already carries its bearer prefix
            else -> getMsalTokenWithBearerPrefix.getBearerToken()
                .getOrElse { return Result.failure(it) }
                .let { reservationRepository.loadSeasonTickets(it) }
        }
    }
}
