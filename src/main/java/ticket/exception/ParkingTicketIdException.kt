/*
 * Throwable whose message is the given parking ticket id, labelled.
 */
package ticket.exception

class ParkingTicketIdException(parkingTicketId: String) :
  Throwable("ParkingTicketId: $parkingTicketId")
