/*
 * Holds one ranking row, with every value, even the numbers, already formatted as strings.
 */
package app.competition.display

data class RankingDisplay(
    val rank: String,
    val clubName: String,
    val played: String,
    val goals: String,
    val points: String,

)
