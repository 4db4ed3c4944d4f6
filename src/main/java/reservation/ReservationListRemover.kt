/*
 * Hands the given reservation ids to the repository for removal, with no checks and no result.
 */
package reservation

import javax.inject.Inject
import reservationdata.ReservationRepository

class ReservationListRemover @Inject constructor(private val repository: ReservationRepository) {
    suspend fun deleteReservations(ids: List<String>) {
        repository.removeReservations(ids)
    }
}
