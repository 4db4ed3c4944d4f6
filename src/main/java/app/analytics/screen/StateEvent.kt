package app.analytics.screen

/**
 * A state change reported as its own analytics event; the event name is the entry's name in lower case.
 */
enum class StateEvent {
    MATCHDAY_DB_SERVICE_SAVE_EXCEPTION,
    MATCHDAY_DB_SERVICE_GET_EXCEPTION,
    TICKET_DB_SERVICE_DELETE_ALL_EXCEPTION,
    TICKET_DB_SERVICE_SAVE_EXCEPTION,
    TICKET_DB_SERVICE_GET_EXCEPTION;

    val eventName: String = name.lowercase()
}
