/*
 * Throwable whose message is the given tour ticket id, labelled.
 */
package ticket.exception

class TourTicketIdException(tourTicketId: String) :
  Throwable("TourTicketId: $tourTicketId")
