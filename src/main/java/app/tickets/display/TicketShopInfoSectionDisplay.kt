/*
 * Immutable value holding an id, title, description, button label and ticket shop URL.
 */
package app.tickets.display

data class TicketShopInfoSectionDisplay(
    val id: String,
    val title: String,
    val description: String,
    val buttonText: String,
    val ticketShopUrl: String,
)
