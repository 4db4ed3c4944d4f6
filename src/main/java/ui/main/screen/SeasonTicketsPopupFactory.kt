package ui.main.screen

import app.mainscreen.TicketsReservedTicketPopupDisplay

class SeasonTicketsPopupFactory(
    private val seasonTicketsPopupDialogFactory: TicketsReservedPopupDisplayFactory,
) {

    fun createDialog(ticketShopUrl: String): TicketsReservedTicketPopupDisplay {
        // The same URL is stored on the display and used to build the popup text.
        return TicketsReservedTicketPopupDisplay(
            ticketShopUrl = ticketShopUrl,
            popupDisplay = seasonTicketsPopupDialogFactory.createPopupDisplay(ticketShopUrl)
        )
    }
}
