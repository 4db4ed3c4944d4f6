package ticket.layout

import app.ticket2.TicketMatchEvent
import javax.inject.Inject
import ticketlayout.TicketLayoutDisplay

/**
 * An event's ticket layout: a page per ticket of the event, over the event's page background.
 */
class TicketLayoutViewDisplayMapper @Inject constructor() {
    fun map(eventId: String, event: TicketMatchEvent) = TicketLayoutDisplay(
        eventId = eventId,
        ticketIds = event.ticketsForMatch.map { it.id },
        imageUrl = event.pageBackgroundImageUrl,
        imageResId = null,
    )
}
