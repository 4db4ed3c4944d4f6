/*
 * Sorts a competition's teams by position, maps each one through RankingDisplayMapper and pairs
 * the resulting list with the competition name in a CompetitionDisplay.
 */
package ranking3

import app.competition.display.CompetitionDisplay
import app.league.Competition
import app.league.Ranking
import javax.inject.Inject

class CompetitionDisplayMapper @Inject constructor(
    private val rankingDisplayMapper: RankingDisplayMapper
) {
    fun mapCompetition(competition: Competition): CompetitionDisplay {
        val name = competition.name
        val sortedRankings = competition.teams.sortedWith(RankingOrderComparator())
        val rankings = sortedRankings.map(rankingDisplayMapper::mapRanking)
        return CompetitionDisplay(competitionName = name, rankings = rankings)
    }

    private class RankingOrderComparator : Comparator<Ranking> {
        override fun compare(o1: Ranking?, o2: Ranking?): Int {
            // A null entry throws at the !! operator. Equal positions compare as 0, and the stable
            // sortedWith keeps such ties in their input order.
            return compareValues(o1!!.position, o2!!.position)
        }
    }
}
