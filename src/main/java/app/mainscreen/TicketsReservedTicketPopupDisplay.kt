/*
 * Pairs a shop URL with the popup shown for reserved tickets.
 */
package app.mainscreen

import popupdialog.PopupDialogDisplay

data class TicketsReservedTicketPopupDisplay(
    val shopUrl: String,
    val popupDisplay: PopupDialogDisplay
)
