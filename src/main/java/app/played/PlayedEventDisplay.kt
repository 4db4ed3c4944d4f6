/*
 * Holds preformatted strings for one played event; either logo URL may be null.
 */
package app.played

data class PlayedEventDisplay(
    val date: String,
    val name: String,
    val competition: String,
    val score: String,
    val homeTeamLogoUrl: String?,
    val awayTeamLogoUrl: String?
)
