package reservation

import reservationdata.ReservationRepository

class ReservationListSaver(
    private val repository: ReservationRepository
) {
    /**
     * The list goes straight to the repository, and its result is returned unchanged.
     */
    suspend fun saveReservations(reservations: List<Reservation>) =
        repository.save(reservations)
}
