package app.tickets4

import app.navigation3.IconResources
import app.source.LanguageUseCase
import app.ticket2.TicketMatchEvent
import app.tickets.display.TicketsRowDisplay
import tickettype.EventType
import ui.schedule.DateTimeLabelFormatter
import ui.schedule.HomeTeamFormatter

class TicketsRowDisplayMapper(
    private val getStringForKey: LanguageUseCase,
    private val ticketRowTicketItemTypeMapper: TicketRowTicketItemTypeMapper,
    private val ticketItemDisplayIconMapper: TicketItemDisplayIconMapper,
    private val ticketDisplayDateFormatter: DateTimeLabelFormatter,
    private val ticketDisplayHomeTeamNameFormatter: HomeTeamFormatter,
) {

    /**
     * The title also serves as the row id, so two rows with the same title get the same id. An
     * empty list gives null.
     */
    fun createRowSection(title: String, matchEvents: List<TicketMatchEvent>): TicketsRowDisplay? {
        return if (matchEvents.isNotEmpty()) {
            // numberOfTickets is the count of tickets for the event, for example 3 tickets gives
            // "3". anyCertificateHolder is true if at least one ticket is held by a certificate
            // holder.
            TicketsRowDisplay(
                id = title,
                title = title,
                pageIndicatorText = getStringForKey.getString("tickets_row_page_indicator"),
                items = matchEvents.map { event ->

                    TicketsRowDisplay.MatchEventDisplay(
                        matchEventId = event.id,
                        homeTeamName = ticketDisplayHomeTeamNameFormatter.formatHomeTeam(event.homeTeamName),
                        awayTeamName = event.awayTeamName,
                        competitionName = event.competitionName ?: "",
                        competitionDate = when (event.eventType) {
                            // Tour items show no date at all.
                            EventType.TOUR -> ""
                            // The date falls back to the first ticket's hospitality start for
                            // hospitality events and its match start otherwise. It uses an empty
                            // string when there is no ticket or no value.
                            EventType.HOSPITALITY -> ticketDisplayDateFormatter.formatDateTime(
                                startTime = event.startTime,
                                backupDateTime = event.ticketsForMatch.firstOrNull()?.hospitality?.hospStart?.value ?: "",
                            )
                            else -> ticketDisplayDateFormatter.formatDateTime(
                                startTime = event.startTime,
                                backupDateTime = event.ticketsForMatch.firstOrNull()?.matchStart?.value ?: "",
                            )
                        },
                        numberOfTickets = event.ticketsForMatch.size.toString(),
                        anyCertificateHolder = event.ticketsForMatch.any { it.isCertificateHolder },
                        itemType = ticketRowTicketItemTypeMapper.itemTypeFor(event.eventType),
                        ticketIcon = ticketItemDisplayIconMapper.iconFor(event.eventType),
                        backgroundImageUrl = event.itemBackgroundImageUrl,
                        actionAreaIcon = IconResources.matchEventActionIcon,
                    )
                },
                showPlaceholderText = false,
            )
        } else null
    }
}
