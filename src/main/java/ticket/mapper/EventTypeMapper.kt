/*
 * Maps EventType to its key and back; only the four listed strings match exactly, and any other
 * string, case variants included, becomes OTHER.
 */
package ticket.mapper

import app.event.EventType
import javax.inject.Inject

class EventTypeMapper @Inject constructor() {
    fun toKey(eventType: EventType) = eventType.key

    fun toEventType(eventType: String) = when (eventType) {
        "ajax_1" -> EventType.AJAX_1
        "parking" -> EventType.PARKING
        "hospitality" -> EventType.HOSPITALITY
        "tour" -> EventType.TOUR
        else -> EventType.OTHER
    }
}
