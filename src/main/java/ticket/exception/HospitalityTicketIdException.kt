/*
 * Throwable whose message is the hospitality ticket id after its label.
 */
package ticket.exception

class HospitalityTicketIdException(hospitalityTicketId: String) :
  Throwable("HospitalityTicketId: $hospitalityTicketId")
