/*
 * Builds the row of tickets the user has offered for resale, and returns null for an empty list so
 * that no row is produced. The row id and title both use the localized string for the
 * offered-tickets key, so the id follows the current language.
 */
package app.tickets4

import app.navigation3.IconResources
import app.source.LanguageUseCase
import app.tickets.display.TicketsRowDisplay
import resell.model.ResellMatchEvent
import ui.schedule.HomeTeamFormatter
import javax.inject.Inject

class ResellTicketDisplayMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
    private val ticketDisplayHomeTeamNameFormatter: HomeTeamFormatter,
) {
    fun createResellSection(
        resellTickets: List<ResellMatchEvent>
    ): TicketsRowDisplay? {
        return if (resellTickets.isNotEmpty()) {
            TicketsRowDisplay(
                id = getStringForKey.getString("tickets_my_tickets_offered"),
                title = getStringForKey.getString("tickets_my_tickets_offered"),
                rowPageIndicatorPlaceholder = getStringForKey.getString("tickets_row_page_indicator"),
                itemDisplays = resellTickets.map {
                    // The item id is the match event id. The count is the number offered for sale,
                    // turned into text (2 becomes "2"). Every item shares the resell action icon.
                    TicketsRowDisplay.ResellMatchEventDisplay(
                        id = it.matchEventId,
                        homeTeam = ticketDisplayHomeTeamNameFormatter.formatHomeTeam(it.homeTeamName),
                        awayTeam = it.awayTeamName,
                        ticketCount = it.forSaleTicketCount.toString(),
                        ticketIcon = IconResources.resellActionIcon
                    )
                },
                isLoading = false,
            )
        } else null
    }
}
