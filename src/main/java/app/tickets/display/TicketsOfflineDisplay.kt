/*
 * Immutable value holding an id and the text to show.
 */
package app.tickets.display

data class TicketsOfflineDisplay(
    val id: String,
    val text: String,
)
