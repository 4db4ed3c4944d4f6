/*
 * Pairs the list of ticket match events with a flag that controls whether the verification popup
 * is shown.
 */
package app.ticket2

data class TicketOverview(
    val ticketMatchEvents: List<TicketMatchEvent>,
    val showVerificationPopup: Boolean
)
