/*
 * Throwable whose message is the given ticket id after its label.
 */
package ticket.exception

class TicketIdException(ticketId: String) : Throwable("TicketId: $ticketId")
