/*
 * Builds the reserved-tickets popup dialog. Its title, message and positive button come from the
 * ticket display created for the shop URL. The negative button is a localized close label looked
 * up by key through LanguageUseCase.
 */
package ui.main.screen

import app.source.LanguageUseCase
import popupdialog.PopupDialogDisplay
import ticketfactory.TicketsReservedTicketDisplayFactory
import javax.inject.Inject

class TicketsReservedPopupDisplayFactory @Inject constructor(
    private val ticketsReservedTicketDisplayFactory: TicketsReservedTicketDisplayFactory,
    private val getStringForKey: LanguageUseCase,
) {

    fun createPopupDisplay(ticketShopUrl: String): PopupDialogDisplay {
        val ticketDisplay = ticketsReservedTicketDisplayFactory.create(ticketShopUrl)
        return PopupDialogDisplay(
            title = ticketDisplay.title,
            message = ticketDisplay.description,
            positiveButton = ticketDisplay.buttonText,
            negativeButton = getStringForKey.getString("idin_dialog_close"),
        )
    }
}
