/*
 * Throwable whose message is the given resell ticket id, labelled.
 */
package ticket.exception

class ResellTicketIdException(resellTicketId: String) :
  Throwable("ResellTicketId: $resellTicketId")
