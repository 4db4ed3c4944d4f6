/*
 * Carries the texts shown for a ticket offered for resale, plus optional ResellTicketInfo for the
 * stadium.
 */
package app.ticket.resell

import ticketinfo.ResellTicketInfo

data class TicketResellDisplayModel(
    val ticketId : String,
    val title : String,
    val subtitle : String,
    val matchStartTime : String,
    val stadiumDisplay : ResellTicketInfo?,
)
