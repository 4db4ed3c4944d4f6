/*
 * Builds the reserved season tickets notice from the reservation popup's title, description and
 * button texts, looked up by language key, and adds the given ticket shop URL.
 */
package ticketfactory

import app.source.LanguageUseCase
import app.tickets.display.TicketsReservedTicketDisplay
import javax.inject.Inject

/**
 * The reserved season tickets notice, with the texts of the reservation popup.
 */
class TicketsReservedTicketDisplayFactory @Inject constructor(
    private val getStringForKey: LanguageUseCase,
) {

    /**
     * The id is a fixed string, so every notice built here carries the same id.
     */
    fun create(ticketShopUrl: String): TicketsReservedTicketDisplay =
        TicketsReservedTicketDisplay(
            id = "TicketsReservedTicketDisplay",
            title = getStringForKey.getString("reservation_popup_title"),
            description = getStringForKey.getString("reservation_popup_description"),
            buttonText = getStringForKey.getString("reservation_popup_go_to_tickets"),
            ticketShopUrl = ticketShopUrl,
        )
}
