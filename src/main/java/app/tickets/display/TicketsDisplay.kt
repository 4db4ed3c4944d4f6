/*
 * Immutable snapshot of the whole tickets screen, with one optional slot per section; a null slot
 * holds no content for that section.
 */
package app.tickets.display

/**
 * Every field except ajaxRowDisplay defaults to null, so an empty constructor yields only the
 * default ajax row; copy() can then fill sections one at a time.
 */
data class TicketsDisplay(
    val offlineDisplay: TicketsOfflineDisplay? = null,
    val pageTitleDisplay: String? = null,
    val reservedTicketDisplay: TicketsReservedTicketDisplay? = null,
    val ajaxRowDisplay: TicketsRowDisplay? = TicketsRowDisplayDefaults.ajaxRowDisplay(),
    val hospitalityRowDisplay: TicketsRowDisplay? = null,
    val otherRowDisplay: TicketsRowDisplay? = null,
    val parkingRowDisplay: TicketsRowDisplay? = null,
    val resellRowDisplay: TicketsRowDisplay? = null,
    val voucherRowDisplay: TicketsRowDisplay? = null,
    val businessInfoDisplay: BusinessPortalDisplay? = null,
    val ticketsInfoDisplay: TicketShopInfoSectionDisplay? = null,
    val raldaLixDisplay: RaldaLixDisplay? = null,
    val ticketBackupInfoDisplay: TicketBackupInfoDisplay? = null,
    val ticketVerificationDialogDisplay: TicketVerificationDialogDisplay? = null,
)
