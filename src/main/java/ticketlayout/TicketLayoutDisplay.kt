package ticketlayout

/**
 * An event's ticket layout: its tickets' ids (a page each) and the page background, a remote image with a
 * resource as placeholder.
 */
data class TicketLayoutDisplay(
    val eventId: String,
    val ticketIds: List<String>,
    val imageUrl: String?,
    val imageResId: Int?,
)
