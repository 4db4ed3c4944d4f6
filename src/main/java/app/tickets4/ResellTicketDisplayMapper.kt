package app.tickets4

import app.navigation3.IconResources
import app.source.LanguageUseCase
import app.tickets.display.TicketsRowDisplay
import resell.model.ResellMatchEvent
import ui.schedule.HomeTeamFormatter

class ResellTicketDisplayMapper(
    private val getStringForKey: LanguageUseCase,
    private val ticketDisplayHomeTeamNameFormatter: HomeTeamFormatter,
) {
    /**
     * An empty list gives null, so no offered-tickets row is shown. The id is the localized title.
     */
    fun createResellSection(
        resellTickets: List<ResellMatchEvent>
    ): TicketsRowDisplay? {
        return if (resellTickets.isNotEmpty()) {
            TicketsRowDisplay(
                id = getStringForKey.getString("tickets_my_tickets_offered"),
                title = getStringForKey.getString("tickets_my_tickets_offered"),
                pageIndicatorText = getStringForKey.getString("tickets_row_page_indicator"),
                items = resellTickets.map {
                    // The count is shown as a plain decimal string, for example 3 becomes "3".
                    TicketsRowDisplay.ResellMatchEventDisplay(
                        matchEventId = it.matchEventId,
                        homeTeamName = ticketDisplayHomeTeamNameFormatter.formatHomeTeam(it.homeTeamName),
                        awayTeamName = it.awayTeamName,
                        numberOfTicketsForResell = it.forSaleTicketCount.toString(),
                        actionAreaIcon = IconResources.resellActionIcon
                    )
                },
                showPlaceholderText = false,
            )
        } else null
    }
}
