/*
 * Pairs a ticket shop URL with the reserved-tickets popup dialog built for that same URL, leaving
 * the dialog texts to TicketsReservedPopupDisplayFactory.
 */
package ui.main.screen

import app.mainscreen.TicketsReservedTicketPopupDisplay
import javax.inject.Inject

class SeasonTicketsPopupFactory @Inject constructor(
    private val seasonTicketsPopupDialogFactory: TicketsReservedPopupDisplayFactory,
) {

    fun createDialog(ticketShopUrl: String): TicketsReservedTicketPopupDisplay {
        return TicketsReservedTicketPopupDisplay(
            shopUrl = ticketShopUrl,
            popupDisplay = seasonTicketsPopupDialogFactory.createPopupDisplay(ticketShopUrl)
        )
    }
}
