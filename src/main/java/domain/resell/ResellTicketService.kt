package domain.resell

import resell.model.ResellMatchEvent

/**
 * The fan's tickets offered for resale, and offering or withdrawing one. The customerId the callers hand in is
 * the fan's bearer sign-in token.
 */
interface ResellTicketService {
    suspend fun loadOfferedTickets(customerId: String): Result<List<ResellMatchEvent>>

    suspend fun postResellTicket(customerId: String, eventId: String, price: Long): Result<Unit>

    suspend fun cancelResellTicket(customerId: String, ticketId: String): Result<Unit>
}
