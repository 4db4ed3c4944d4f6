package app.tickets.tour

import qrcode.QrCodeDisplay
import ticketinfo.ResellTicketInfo

/**
 * One tour ticket's page: its texts, the accessibility signs, the entrance info, the QR code in its state, the
 * tour's logo and the share button.
 */
data class TicketTourDisplay(
    val header: String,
    val title: String,
    val subtitle: String,
    val firstLine: String,
    val secondLine: String,
    val thirdLine: String,
    val fourthLine: String,
    val stadiumAccessible: Boolean,
    val elevatorAccessible: Boolean,
    val resellInfo: ResellTicketInfo?,
    val state: QrCodeDisplay,
    val iconUrl: String?,
    val shareVisible: Boolean,
)
