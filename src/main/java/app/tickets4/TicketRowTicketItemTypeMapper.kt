package app.tickets4

import app.tickets.display.TicketsRowDisplay
import tickettype.EventType

class TicketRowTicketItemTypeMapper {
    fun itemTypeFor(eventType: EventType): TicketsRowDisplay.MatchEventDisplay.ItemType {
        // Only TOUR maps to the TOUR item type; every other type, HOSPITALITY included, is
        // REGULAR.
        return when (eventType) {
            EventType.TOUR -> TicketsRowDisplay.MatchEventDisplay.ItemType.TOUR
            else -> TicketsRowDisplay.MatchEventDisplay.ItemType.REGULAR
        }
    }
}
