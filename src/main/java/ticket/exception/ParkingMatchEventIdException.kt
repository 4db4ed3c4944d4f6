/*
 * Throwable whose message is the parking match event id, labelled.
 */
package ticket.exception

class ParkingMatchEventIdException(parkingMatchEventId: String) :
  Throwable("ParkingMatchEventId: $parkingMatchEventId")
