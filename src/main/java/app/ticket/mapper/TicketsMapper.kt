/*
 * Builds the sorted list of ticketed match events from a tickets response. Events from all groups
 * are flattened, and each one is turned into tickets by TicketEventMapper. The first ticket
 * supplies the event's team names, competition, event type and images. For tours, tickets whose
 * date is more than a day in the past, measured against AmsterdamClock, are dropped. The events
 * are then ordered by start time, and any left without tickets are removed.
 */
package app.ticket.mapper

import app.date.DateParser
import language.Language
import app.event.EventType
import app.ticket2.Ticket
import app.ticket2.TicketMatchEvent
import app.util.orThrow
import com.valraro.ajax.data.ticket.model.TicketsResponseEntity
import datetime.AmsterdamClock
import javax.inject.Inject

class TicketsMapper @Inject constructor(
    private val ticketEventEntityMapper: TicketEventMapper,
    private val dateParser: DateParser,
    private val currentTimeProvider: AmsterdamClock,
    private val competitionMapper: CompetitionTypeMapper,
) {

    /**
     * Orders events by ascending startTime using compareValues.
     */
    class StartTimeComparator : Comparator<TicketMatchEvent> {
        override fun compare(
            firstMatchEvent: TicketMatchEvent,
            secondMatchEvent: TicketMatchEvent
        ) = compareValues(firstMatchEvent.startTime, secondMatchEvent.startTime)
    }

    suspend fun mapToCompetitions(
        ticketsResponse: TicketsResponseEntity,
        language: Language,
        localeCountryCode: String,
    ): List<TicketMatchEvent> {
        // Null groups and null events lists add nothing because of orEmpty. The groups list itself
        // and each event entity are read through orThrow.
        val domainMatchEvents = ticketsResponse.groups.orThrow().flatMap { it?.events.orEmpty() }
            .mapNotNull { ticketMatchEventEntity ->
                val tickets = ticketEventEntityMapper.mapTickets(ticketMatchEventEntity.orThrow(), language, localeCountryCode)
                // The first ticket stands for the whole event. An event that maps to no tickets
                // becomes null, and mapNotNull discards it.
                val uniqueTicket = tickets.firstOrNull()
                if (uniqueTicket != null) {
                    // ticketsForMatch may come back empty when every tour ticket has passed. Such
                    // events are removed by the filter after sorting, even though they had
                    // tickets.
                    TicketMatchEvent(
                        id = ticketMatchEventEntity?.id.orThrow(),
                        groupId = ticketMatchEventEntity?.groupId.orThrow(),
                        externalId = ticketMatchEventEntity?.externalId.orThrow(),
                        matchName = ticketMatchEventEntity?.name.orThrow(),
                        homeTeamName = uniqueTicket.homeTeamName,
                        awayTeamName = uniqueTicket.awayTeamName,
                        startTime = dateParser.parseLocalDate(ticketMatchEventEntity?.startTime.orThrow()).orThrow(),
                        competition = competitionMapper.toCompetitionType(uniqueTicket.competitionName?.value.orEmpty()),
                        competitionName = uniqueTicket.competitionName?.value.orEmpty(),
                        expirationDate = ticketMatchEventEntity?.expirationDate.orThrow(),
                        ticketsForMatch = filterUpcomingTours(uniqueTicket.eventType, tickets),
                        eventType = uniqueTicket.eventType,
                        itemBackgroundImageUrl = uniqueTicket.itemBackgroundImageUrl,
                        pageBackgroundImageUrl = uniqueTicket.pageBackgroundImageUrl
                    )
                } else {
                    null
                }
            }.sortedWith(StartTimeComparator()).filter { it.ticketsForMatch.isNotEmpty() }

        return domainMatchEvents
    }

    // Tours are kept until one day after their date; other event types are returned unchanged.
    private fun filterUpcomingTours(eventType: EventType, tickets: List<Ticket>): List<Ticket> {
        return when (eventType) {
            EventType.TOUR -> {
                tickets.filter { ticket ->
                    val date = ticket.tour.tourDate
                    // A missing tour date is passed as an empty string. If parsing yields null,
                    // the ticket is dropped by the final return.
                    val zonedIsUpcoming = dateParser.parseZonedDateTime(date?.value ?: "")

                    zonedIsUpcoming?.let {
                        // A tour parsed as 20:00 is kept while the current zoned time is before
                        // 20:00 on the next day. At or after that moment it is filtered out.
                        val tourEvent = currentTimeProvider.zonedNow.isBefore(
                            zonedIsUpcoming.plusDays(1)
                        )
                        return@filter tourEvent
                    }
                    return@filter false
                }
            }

            else -> tickets
        }
    }
}
