package ranking3

import app.competition.display.RankingDisplay
import app.league.Ranking

class RankingDisplayMapper(
    private val rankFormatter: RankFormatter,
    private val goalsScoredFormatter: GoalsScoredFormatter
) {
    /**
     * Rank and goals go through formatters, while matches and points are plain toString (12
     * becomes "12").
     */
    fun mapRanking(ranking: Ranking) = RankingDisplay(
        rank = rankFormatter.format(ranking.position),
        team = ranking.team,
        playedMatches = ranking.matchesPlayed.toString(),
        goalsScored = goalsScoredFormatter.format(ranking.goalsScored),
        points = ranking.points.toString()
    )
}
