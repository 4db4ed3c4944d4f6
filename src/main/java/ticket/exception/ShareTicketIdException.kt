/*
 * Throwable whose message is the given share ticket id, labelled.
 */
package ticket.exception

class ShareTicketIdException(shareTicketId: String) :
  Throwable("ShareTicketId: $shareTicketId")
