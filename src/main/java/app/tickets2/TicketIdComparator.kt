/*
 * Treats two ticket ids as the same ticket when they are equal after stripAjaxPrefix is applied to
 * each.
 */
package app.tickets2

import ticket.TicketIdNormalizer
import javax.inject.Inject

class TicketIdComparator @Inject constructor(
    private val ajaxTicketIdFormatter: TicketIdNormalizer
)
{
    fun isSameTicket(ticketId: String, resellTicketId: String)
            = ajaxTicketIdFormatter.stripAjaxPrefix(ticketId) == ajaxTicketIdFormatter.stripAjaxPrefix(resellTicketId)
}
