/*
 * Turns a ticket's QR state into the caption shown with the code and into the state of the QR
 * display.
 */
package ticketmapper

import javax.inject.Inject
import qrcode.QrCodeDisplay as TicketQrDisplay
import app.source.LanguageUseCase
import app.ticket2.Ticket
import app.ticket2.TicketQrState

class TicketQrInfoMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase
) {

    fun qrCodeText(ticket: Ticket, ticketQrState: TicketQrState): String? {
        return when (ticketQrState) {
            TicketQrState.NOT_VERIFIED -> getStringForKey.getString("tickets_qrcode_verification")
            // Only this state takes text from the ticket itself, which may be null; the other
            // states use fixed translation keys.
            TicketQrState.INACTIVE -> ticket.qrNotActiveMessage
            TicketQrState.ACTIVE -> getStringForKey.getString("tickets_qrcode_activated")
            TicketQrState.BLACKLISTED -> getStringForKey.getString("tickets_qrcode_account_blacklisted")
        }
    }

    fun toQrDisplayState(ticketQrState: TicketQrState): TicketQrDisplay.State {
        return when (ticketQrState) {
            TicketQrState.NOT_VERIFIED -> TicketQrDisplay.State.NOT_VERIFIED
            TicketQrState.INACTIVE -> TicketQrDisplay.State.INACTIVE
            // Every state keeps its name except ACTIVE, which becomes ENLARGE.
            TicketQrState.ACTIVE -> TicketQrDisplay.State.ENLARGE
            TicketQrState.BLACKLISTED -> TicketQrDisplay.State.BLACKLISTED
        }
    }
}
