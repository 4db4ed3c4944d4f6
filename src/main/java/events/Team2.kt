/*
 * Holds one team of a match: its name, optional logo image URL and score.
 */
package events

data class Team2(
    val teamName: String,
    val teamLogoImageUrl: String?,
    val score: Int,
)
