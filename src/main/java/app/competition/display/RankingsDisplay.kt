/*
 * Groups the competition displays with the Team they are shown for.
 */
package app.competition.display

import events.Team

data class RankingsDisplay(
    val competitions: List<CompetitionDisplay>,
    val team: Team
)
