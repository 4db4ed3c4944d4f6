/*
 * Throwable whose message is the hospitality match event id after its label.
 */
package ticket.exception

class HospitalityMatchEventIdException(hospitalityMatchEventId: String) :
  Throwable("HospitalityMatchEventId: $hospitalityMatchEventId")
