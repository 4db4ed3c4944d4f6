/*
 * Maps an event type to the row item type used by TicketsRowDisplayMapper: only tour events become
 * TOUR, and every other type, hospitality included, becomes REGULAR.
 */
package app.tickets4

import app.tickets.display.TicketsRowDisplay
import app.event.EventType
import javax.inject.Inject

class TicketRowTicketItemTypeMapper @Inject constructor() {
    fun itemTypeFor(eventType: EventType): TicketsRowDisplay.MatchEventDisplay.ItemType {
        return when (eventType) {
            EventType.TOUR -> TicketsRowDisplay.MatchEventDisplay.ItemType.TOUR
            else -> TicketsRowDisplay.MatchEventDisplay.ItemType.REGULAR
        }
    }
}
