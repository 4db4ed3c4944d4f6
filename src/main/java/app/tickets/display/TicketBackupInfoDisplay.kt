/*
 * Holds the id, title and button label of a ticket backup info element.
 */
package app.tickets.display

data class TicketBackupInfoDisplay(
    val id: String,
    val title: String,
    val buttonText: String,
)
