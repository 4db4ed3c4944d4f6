/*
 * Declares the ticket operations: stored and synced match events, lookups of a single event or
 * ticket, and transfers, each returning a Result.
 */
package domain

import app.ticket2.Ticket
import app.ticket2.TicketMatchEvent
import profile.Profile

interface TicketsRepository {
    suspend fun saveProfile(token: String, newToken: String, profile: Profile): Result<Unit>
    suspend fun loadStoredTickets(): Result<List<TicketMatchEvent>>
    suspend fun syncTickets(token: String, newToken: String): Result<List<TicketMatchEvent>>
    suspend fun getMatchEvent(eventId: String): Result<TicketMatchEvent?>
    suspend fun fetchTicket(ticketId: String): Result<Ticket?>
    /**
     * There are two transfer forms: one by ticket id alone, and one that also names the receiver's
     * e-mail.
     */
    suspend fun transferTicket(token: String, ticketId: String): Result<Unit>
    suspend fun transferTicketWithNote(token: String, ticketId: String, receiverEmail: String): Result<Unit>
}
