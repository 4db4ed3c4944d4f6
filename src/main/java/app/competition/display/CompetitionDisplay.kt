/*
 * Holds one competition's name together with its ranking rows for display.
 */
package app.competition.display

data class CompetitionDisplay(
    val competitionName: String,
    val rankings: List<RankingDisplay>,

)
