/*
 * Holds one team's standings row: matches, goals, goal difference, position and points.
 */
package app.league

data class Ranking(
    val team: String,
    val isHighlighted: Boolean,
    val matchesPlayed: Int,
    val goalsScored: Int,
    val goalsConceded: Int,
    val goalDifference: Int,
    val position: Int,
    val points: Int
)
