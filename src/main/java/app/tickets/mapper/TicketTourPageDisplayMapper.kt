package app.tickets.mapper

import app.ticket2.Ticket
import app.ticket2.TicketQrState
import app.ticket3.TicketStatusResolver
import app.tickets.tour.TicketTourDisplay
import javax.inject.Inject
import qrcode.QrCodeDisplay
import ticketmapper.TicketDetailInfoMapper
import ticketmapper.TicketQrInfoMapper

/**
 * One tour ticket's page: the tour, its date, start and expiry, the ticket number, the entrance info and the QR
 * code in the state the club clock and the fan's verification give (inactive when that cannot be resolved).
 */
class TicketTourPageDisplayMapper @Inject constructor(
    private val qrStateResolver: TicketStatusResolver,
    private val qrInfoMapper: TicketQrInfoMapper,
    private val detailInfoMapper: TicketDetailInfoMapper,
) {
    suspend fun map(ticket: Ticket): TicketTourDisplay {
        val qrState = qrStateResolver.resolveStatus(ticket, ticket.id).getOrDefault(TicketQrState.INACTIVE)
        return TicketTourDisplay(
            header = ticket.tour.title.orEmpty(),
            title = ticket.ticketName,
            subtitle = ticket.tour.location.orEmpty(),
            firstLine = ticket.tour.tourDate?.value.orEmpty(),
            secondLine = ticket.tour.tourStart?.value.orEmpty(),
            thirdLine = ticket.tour.expireDate?.value.orEmpty(),
            fourthLine = ticket.ticketId?.value ?: ticket.id,
            stadiumAccessible = ticket.certificateHolder,
            elevatorAccessible = ticket.accessToElevator,
            resellInfo = detailInfoMapper.mapTicketWithDefaults(ticket),
            state = QrCodeDisplay(qrInfoMapper.qrCodeText(ticket, qrState), qrInfoMapper.toQrDisplayState(qrState)),
            iconUrl = ticket.imageUrl,
            shareVisible = ticket.transferAllowed,
        )
    }
}
