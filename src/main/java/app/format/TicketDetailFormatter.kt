/*
 * Fills the localized template stored under ticket_detail_ticket_id with the given ticket id.
 */
package app.format

import app.source.LanguageUseCase

class TicketDetailFormatter(
    private val getStringForKey: LanguageUseCase
) {

    fun ticketIdLabel(ticketId: String): String {
        val template = getStringForKey.getString("ticket_detail_ticket_id")
        return String.format(template, ticketId)
    }
}
