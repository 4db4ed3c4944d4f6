/*
 * Immutable record of one match and its tickets, with team and competition details and optional
 * item and page background image URLs.
 */
package app.ticket2

import app.event.EventType
import java.time.LocalDate

data class TicketMatchEvent(
    val id: String,
    val groupId: String,
    val externalId: String,
    val matchName: String,
    val homeTeamName: String,
    val awayTeamName: String,
    val startTime: LocalDate,
    val competition: CompetitionType,
    val competitionName: String?,
    val expirationDate: String,
    val ticketsForMatch: List<Ticket>,
    val eventType: EventType,
    val itemBackgroundImageUrl: String?,
    val pageBackgroundImageUrl: String?
)
