/*
 * Passes a ticket id straight to the repository. A successful result may still hold no ticket.
 */
package app.ticket3

import app.ticket2.Ticket
import domain.TicketsRepository as TicketRepository
import javax.inject.Inject

class TicketFetcher @Inject constructor(
    private val repository: TicketRepository
) {

    suspend fun fetchTicket(ticketId: String): Result<Ticket?> {
        return repository.fetchTicket(ticketId)
    }
}
