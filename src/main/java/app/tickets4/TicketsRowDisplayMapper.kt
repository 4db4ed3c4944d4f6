/*
 * Builds a generic ticket row from a caller-supplied title and a list of match events, or null
 * when the list is empty. Each event becomes one item whose date label, item type and icon depend
 * on its event type. Date parts come from the event's first ticket, while the count and status
 * flag come from all of its tickets.
 */
package app.tickets4

import app.navigation3.IconResources
import app.source.LanguageUseCase
import app.ticket2.TicketMatchEvent
import app.tickets.display.TicketsRowDisplay
import app.event.EventType
import ui.schedule.DateTimeLabelFormatter
import ui.schedule.HomeTeamFormatter
import javax.inject.Inject

class TicketsRowDisplayMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
    private val ticketRowTicketItemTypeMapper: TicketRowTicketItemTypeMapper,
    private val ticketItemDisplayIconMapper: TicketItemDisplayIconMapper,
    private val ticketDisplayDateFormatter: DateTimeLabelFormatter,
    private val ticketDisplayHomeTeamNameFormatter: HomeTeamFormatter,
) {

    /**
     * Example: an event with three tickets, one of them held by a certificate holder, gives
     * ticketCount "3" and isStatusHolder true. An event with no tickets gives "0", false and an
     * empty start time.
     */
    fun createRowSection(title: String, matchEvents: List<TicketMatchEvent>): TicketsRowDisplay? {
        return if (matchEvents.isNotEmpty()) {
            // The row id is the given title, so two rows with the same title text would share an
            // id.
            TicketsRowDisplay(
                id = title,
                title = title,
                rowPageIndicatorPlaceholder = getStringForKey.getString("tickets_row_page_indicator"),
                itemDisplays = matchEvents.map { event ->

                    TicketsRowDisplay.MatchEventDisplay(
                        id = event.id,
                        homeTeam = ticketDisplayHomeTeamNameFormatter.formatHomeTeam(event.homeTeamName),
                        awayTeam = event.awayTeamName,
                        competition = event.competitionName ?: "",
                        matchDateTime = when (event.eventType) {
                            // Tours show no date. Hospitality events use the first ticket's
                            // hospitality start and other events use its match start. In both
                            // cases the start time is empty when the ticket or the field is
                            // missing.
                            EventType.TOUR -> ""
                            EventType.HOSPITALITY -> ticketDisplayDateFormatter.formatDateTime(
                                startDate = event.startTime,
                                startTime = event.ticketsForMatch.firstOrNull()?.hospitality?.hospStart?.value ?: "",
                            )
                            else -> ticketDisplayDateFormatter.formatDateTime(
                                startDate = event.startTime,
                                startTime = event.ticketsForMatch.firstOrNull()?.matchStart?.value ?: "",
                            )
                        },
                        ticketCount = event.ticketsForMatch.size.toString(),
                        isStatusHolder = event.ticketsForMatch.any { it.certificateHolder },
                        itemType = ticketRowTicketItemTypeMapper.itemTypeFor(event.eventType),
                        ticketIcon = ticketItemDisplayIconMapper.iconFor(event.eventType),
                        backgroundImageUrl = event.itemBackgroundImageUrl,
                        backgroundFallbackImage = IconResources.matchEventActionIcon,
                    )
                },
                isLoading = false,
            )
        } else null
    }
}
