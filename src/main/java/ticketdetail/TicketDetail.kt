package ticketdetail

/**
 * One ticket's QR page: the QR code's content and the rows under it, each a label and a value; a row without
 * either is hidden.
 */
data class TicketDetail(
    val title: String,
    val eventName: String,
    val matchStartDate: String?,
    val matchStartTime: String?,
    val entranceDate: String?,
    val entranceTime: String?,
    val entranceStartDate: String?,
    val entranceStartTime: String?,
    val sectionDate: String?,
    val sectionTime: String?,
    val rowDate: String?,
    val rowTime: String?,
    val seatDate: String?,
    val seatTime: String?,
    val extraEntranceDate: String?,
    val extraEntranceTime: String?,
    val verificationCodeTitle: String?,
    val verificationCode: String?,
    val qrCodeContent: String,
)
