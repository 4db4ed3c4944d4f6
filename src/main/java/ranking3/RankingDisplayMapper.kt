/*
 * Converts one Ranking into display strings: the rank and goals go through the injected
 * formatters, the club name is passed through as is, and played and points use toString.
 */
package ranking3

import app.competition.display.RankingDisplay
import app.league.Ranking
import javax.inject.Inject

class RankingDisplayMapper @Inject constructor(
    private val rankFormatter: RankFormatter,
    private val goalsScoredFormatter: GoalsScoredFormatter
) {
    fun mapRanking(ranking: Ranking) = RankingDisplay(
        rank = rankFormatter.format(ranking.position),
        clubName = ranking.team,
        played = ranking.matchesPlayed.toString(),
        goals = goalsScoredFormatter.format(ranking.goalsScored),
        points = ranking.points.toString()
    )
}
