/*
 * Describes a finished match by competition, date and both teams.
 */
package events

import java.time.ZonedDateTime

data class PlayedEvent(
    val competition: String,
    val date: ZonedDateTime,
    val homeTeam: Team2,
    val awayTeam: Team2
)
