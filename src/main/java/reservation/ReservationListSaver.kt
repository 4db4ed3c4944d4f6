/*
 * saveReservations passes the ids to the repository's hasMissingReservations and returns whatever
 * that call returns.
 */
package reservation

import javax.inject.Inject
import reservationdata.ReservationRepository

class ReservationListSaver @Inject constructor(
    private val repository: ReservationRepository
) {
    suspend fun saveReservations(ids: List<String>) =
        repository.hasMissingReservations(ids)
}
