/*
 * Turns parking match events into a single parking row for the tickets screen, or null when there
 * are none. The row's title and id come from the language lookup, and so does its page-indicator
 * text. Each item runs the home team through the home-team formatter and takes its area, address
 * and postal code from the event's first ticket.
 */
package app.tickets4

import app.source.LanguageUseCase
import app.ticket2.TicketMatchEvent
import app.tickets.display.TicketsRowDisplay
import ui.schedule.HomeTeamFormatter
import ui.schedule.TitleFormatter
import javax.inject.Inject

class ParkingTicketsRowDisplayMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
    private val ticketDisplayHomeTeamNameFormatter: HomeTeamFormatter,
    private val ticketDisplayTitleFormatter: TitleFormatter,
) {

    fun createParkingSection(
        parkingEvents: List<TicketMatchEvent>
    ): TicketsRowDisplay? {
        return if (parkingEvents.isNotEmpty()) {
            TicketsRowDisplay(
                id = getStringForKey.getString("ticket_row_title_parking"),
                title = getStringForKey.getString("ticket_row_title_parking"),
                rowPageIndicatorPlaceholder = getStringForKey.getString("tickets_row_page_indicator"),
                itemDisplays = parkingEvents.map {
                    // Only the first ticket's parking data is read. A missing ticket or parking
                    // entry yields empty strings, and the empty area string still passes through
                    // the title formatter. Unlike regular rows, no fallback background image is
                    // set.
                    TicketsRowDisplay.ParkingMatchEventDisplay(
                        id = it.id,
                        homeTeam = ticketDisplayHomeTeamNameFormatter.formatHomeTeam(it.homeTeamName),
                        awayTeam = it.awayTeamName,
                        areaName = ticketDisplayTitleFormatter.formatTitle(it.ticketsForMatch.firstOrNull()?.parking?.areaDetails?.value ?: ""),
                        address = it.ticketsForMatch.firstOrNull()?.parking?.address?.value ?: "",
                        postalCode = it.ticketsForMatch.firstOrNull()?.parking?.postalCode?.value ?: "",
                        backgroundImageUrl = it.itemBackgroundImageUrl,
                        backgroundFallbackImage = null,
                    )
                },
                isLoading = false,
            )
        } else null
    }
}
