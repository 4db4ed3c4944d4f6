/*
 * Seat location held as three text fields: section, row and chair.
 */
package profile

data class SeatInfo(
    val section: String,
    val row: String,
    val chair: String,
)
