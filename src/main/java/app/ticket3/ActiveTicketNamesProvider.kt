/*
 * Returns the ids of a match event's tickets: all of them for tour events, otherwise only those
 * whose QR state resolves to ACTIVE. A failed event load is returned as a failure, and a missing
 * event gives an empty list.
 */
package app.ticket3

import app.ticket2.TicketQrState
import app.event.EventType
import domain.TicketsRepository as TicketRepository
import javax.inject.Inject

class ActiveTicketNamesProvider @Inject constructor(
    private val repository: TicketRepository,
    private val getTicketQrState: TicketStatusResolver
) {

    suspend fun listActiveTicketNames(matchId: String): Result<List<String>> {
        val matchEvent = repository.getMatchEvent(matchId).getOrElse {
            return Result.failure(it)
        } ?: return Result.success(emptyList())

        val tickets = matchEvent.ticketsForMatch

        // Tour events keep every ticket; others only those with an active QR state
        val activeTickets = tickets.filter { ticket ->
            if (matchEvent.eventType == EventType.TOUR) {
                true
            } else {
                // A failed resolution reads as null here, so the ticket is dropped and the whole
                // call does not fail.
                getTicketQrState.resolveStatus(ticket, ticket.id).getOrNull() == TicketQrState.ACTIVE
            }
        }

        return Result.success(activeTickets.map { it.id })
    }
}
