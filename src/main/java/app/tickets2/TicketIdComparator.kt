package app.tickets2

import ticket.TicketIdNormalizer

class TicketIdComparator(
    private val ajaxTicketIdFormatter: TicketIdNormalizer
)
{
    /**
     * Only the forms returned by stripAjaxPrefix are compared.
     */
    fun isSameTicket(ticketId: String, resellTicketId: String)
            = ajaxTicketIdFormatter.stripAjaxPrefix(ticketId) == ajaxTicketIdFormatter.stripAjaxPrefix(resellTicketId)
}
