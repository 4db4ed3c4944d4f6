package reservationdata

import model.FileModel

/**
 * The fan's season tickets in reservation and the ids already offered in the popup.
 */
interface ReservationRepository {
    suspend fun loadSeasonTickets(userId: String): Result<List<FileModel>>

    suspend fun removeReservations(fileIds: List<String>)

    suspend fun hasMissingReservations(fileIds: List<String>): Boolean
}
