/*
 * Holds stadium location details as label and value pairs for entrance, section, row, seat, area
 * and extra info, each half nullable so any part can be left out.
 */
package app.phase

data class StadiumDisplay(
    val id: String,
    val entranceKeyText: String?,
    val entranceValue: String?,
    val sectionKeyText: String?,
    val sectionValue: String?,
    val rowKeyText: String?,
    val rowValue: String?,
    val seatKeyText: String?,
    val seatValue: String?,
    val areaKeyText: String?,
    val areaValue: String?,
    val extraInfoKeyText: String?,
    val extraInfoValue: String?,
)
