/*
 * Describes one scheduled match, with its kickoff as a zoned date and as optional strings.
 */
package events

import java.time.ZonedDateTime

data class Event(
    val id: String,
    val competition: String?,
    val homeTeam: Team2,
    val awayTeam: Team2,
    val date: ZonedDateTime,
    val startDate: String?,
    val startTime: String?
)
