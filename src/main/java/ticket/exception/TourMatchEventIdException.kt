/*
 * Throwable whose message is the tour match event id, labelled.
 */
package ticket.exception

class TourMatchEventIdException(tourMatchEventId: String) :
  Throwable("TourMatchEventId: $tourMatchEventId")
