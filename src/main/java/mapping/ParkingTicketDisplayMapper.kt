package mapping

import app.ticket2.Ticket
import javax.inject.Inject
import parking.ticket.ParkingTicketDisplayModel
import ticket.info.ParkingTicketDateFormatter
import ticket.info.PriceFormatter

/**
 * One parking ticket's page: the car park, its date, address and postal code (the directions' destination), opening
 * time, price, conditions, QR code and the share button for a ticket that may be transferred.
 */
class ParkingTicketDisplayMapper @Inject constructor(
    private val dateFormatter: ParkingTicketDateFormatter,
    private val priceFormatter: PriceFormatter,
) {
    fun map(ticket: Ticket) = ParkingTicketDisplayModel(
        ticketId = ticket.id,
        locationName = ticket.parking.areaDetails?.value.orEmpty(),
        whenText = dateFormatter.formatStartDateLabel(ticket.startDate),
        address = ticket.parking.address?.value.orEmpty(),
        postalCode = ticket.parking.postalCode?.value.orEmpty(),
        openFromKey = ticket.parking.parkOpen?.title.orEmpty(),
        openFromValue = ticket.parking.parkOpen?.value.orEmpty(),
        priceKey = ticket.price?.title.orEmpty(),
        priceValue = ticket.price?.value?.let(priceFormatter::ensureEuroPrefix).orEmpty(),
        qrCodeString = ticket.qrCodeString,
        termsAndConditions = ticket.parking.conditions?.value.orEmpty(),
        showShareButton = ticket.transferAllowed,
        ticketIdString = ticket.ticketId?.value ?: ticket.id,
    )
}
