package reservation

import reservationdata.ReservationRepository

class ReservationListRemover(private val repository: ReservationRepository) {
    /**
     * Any value returned by the repository delete is discarded.
     */
    suspend fun deleteReservations(reservations: List<Reservation>) {
        repository.delete(reservations)
    }
}
