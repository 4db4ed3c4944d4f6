/*
 * Holds a named club card with optional seat info, keeping its code and end date private.
 */
package profile

data class ClubCard(
    val name: String,
    private val code: String?,
    private val endDate: String?,
    val seatInfo: SeatInfo?,
)
