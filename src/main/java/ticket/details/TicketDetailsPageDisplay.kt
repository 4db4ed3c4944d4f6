/*
 * Holds the display values for a ticket detail page: titles, a QR code, match and stadium time
 * key–value pairs, access flags, optional stadium and lounge sections, and whether sharing is
 * shown. Nullable fields mark parts that may be absent.
 */
package ticket.details

import qrcode.QrCodeDisplay as TicketQrCodeDisplay
import ticketinfo.ResellTicketInfo

data class TicketDetailsPageDisplay(
    val ticketId: String,
    val title: String,
    val subtitle: String,
    val ticketQrCodeDisplay: TicketQrCodeDisplay,
    val matchStartTimeKey: String,
    val matchStartTimeValue: String?,
    val stadiumOpeningTimeKey: String,
    val stadiumOpeningTimeValue: String?,
    val hasAccessToElevator: Boolean,
    val isStatusHolder: Boolean,
    val stadiumDisplay: ResellTicketInfo?,
    val loungeDisplay: LoungeDisplay?,
    val ticketIdString: String,
    val logosImageUrl: String?,
    val shareButtonVisible: Boolean,
) {
    /**
     * Groups lounges under one id. Each Lounge pairs a type name with a list of lounge names.
     */
    data class LoungeDisplay(
        val id: String,
        val lounges: List<Lounge>,
    ) {
        data class Lounge(
            val loungeTypeName: String,
            val loungeName: List<String>,
        )
    }
}
