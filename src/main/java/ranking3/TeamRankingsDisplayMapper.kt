/*
 * Maps every competition in a Rankings through CompetitionDisplayMapper, keeping their order, and
 * wraps that list with the given team in a RankingsDisplay.
 */
package ranking3

import app.competition.display.RankingsDisplay
import app.league.Rankings
import events.Team
import javax.inject.Inject

class TeamRankingsDisplayMapper @Inject constructor(
    private val competitionDisplayMapper: CompetitionDisplayMapper
) {
    fun mapRankings(rankings: Rankings, team: Team): RankingsDisplay =
        RankingsDisplay(rankings.competitions.map { competitionDisplayMapper.mapCompetition(it) }, team)
}
