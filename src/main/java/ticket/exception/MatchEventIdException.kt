/*
 * Throwable whose message is the given match event id, labelled.
 */
package ticket.exception

class MatchEventIdException(matchEventId: String) :
  Throwable("MatchEventId: $matchEventId")
