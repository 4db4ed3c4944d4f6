/*
 * Same fields as TicketShopInfoSectionDisplay, but kept as a separate type.
 */
package app.tickets.display

data class TicketsReservedTicketDisplay(
    val id: String,
    val title: String,
    val description: String,
    val buttonText: String,
    val ticketShopUrl: String,
)
