/*
 * Picks the ticket icon for an event type: hospitality events get the hospitality icon and every
 * other type gets the plain ticket icon.
 */
package app.tickets4

import app.navigation3.IconResources
import app.event.EventType
import javax.inject.Inject

class TicketItemDisplayIconMapper @Inject constructor() {
    fun iconFor(eventType: EventType): Int {
        return when (eventType) {
            EventType.HOSPITALITY -> IconResources.hospitalityTicketIcon
            else -> IconResources.ticketIcon
        }
    }
}
