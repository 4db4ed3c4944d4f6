/*
 * Holds the texts and flags shown for one parking ticket, and qrCodeString is the only field that
 * may be null.
 */
package parking.ticket

data class ParkingTicketDisplayModel(
    val ticketId: String,
    val locationName: String,
    val whenText: String,
    val address: String,
    val postalCode: String,
    val openFromKey: String,
    val openFromValue: String,
    val priceKey: String,
    val priceValue: String,
    val qrCodeString: String?,
    val termsAndConditions: String,
    val showShareButton: Boolean,
    val ticketIdString: String
)
