/*
 * Finds a resell ticket by id across match events, matching ids through TicketIdComparator rather
 * than plain equality.
 */
package app.tickets2

import resell.model.ResellMatchEvent
import resell.model.ResellTicket
import javax.inject.Inject

class TicketFinder @Inject constructor(
    private val compareTicketIds: TicketIdComparator
)
{
    fun findTicket(ticketId: String, matches: List<ResellMatchEvent>?) = findMatchingTicket(ticketId, matches)

    private fun findMatchingTicket(ticketId: String, matches: List<ResellMatchEvent>?): ResellTicket?
    {
        if(matches == null)
        {
            return null
        }
        val tickets = mutableListOf<ResellTicket>()
        matches.forEach { event ->
            tickets.addAll(event.resellTickets)
        }
        // Tickets are flattened in event order, so when two events hold equivalent ids the earlier
        // event's ticket is returned; no match gives null.
        return tickets.firstOrNull { compareTicketIds.isSameTicket(ticketId, it.ticketId) }
    }
}
