/*
 * Converts a Ticket into the TicketDetail model for a ticket detail screen, choosing one of two
 * slot layouts by event type. mapTicket is the only public entry point and sends TOUR tickets to
 * the tour layout and every other type to the standard one. Both layouts fill the same
 * TicketDetail slots and share the localized verification-code title and the QR-derived fields.
 */
package app.ticket4

import app.ticket2.Ticket
import app.source.LanguageUseCase
import app.event.EventType
import javax.inject.Inject
import ticketdetail.TicketDetail
import time2.TimeStringParser
import time2.VerificationCodeFormatter

class TicketDetailMapper @Inject constructor(
    private val dateFormatter: TimeStringParser,
    private val verificationCodeFormatter: VerificationCodeFormatter,
    private val getStringForKey: LanguageUseCase
) {
    fun mapTicket(ticket: Ticket): TicketDetail {
        // Any eventType other than TOUR falls to the standard layout, including values added to
        // EventType later.
        return when (ticket.eventType) {
            EventType.TOUR -> mapTourTicket(ticket)
            else -> mapStandardTicket(ticket)
        }
    }

    /**
     * Each slot copies a title/value pair straight from the ticket, and a missing pair gives null
     * for both. Only the matchStart and entranceStart values go through dateFormatter::firstWord.
     * qrCodeContent becomes an empty string when qrCodeString is null, while verificationCode
     * hands the nullable string to the formatter as it is.
     */
    private fun mapStandardTicket(ticket: Ticket): TicketDetail {
        return TicketDetail(
            title = ticket.id,
            eventName = ticket.eventId,
            matchStartDate = ticket.matchStart?.title,
            matchStartTime = ticket.matchStart?.value?.let(dateFormatter::firstWord),
            entranceDate = ticket.entrance?.title,
            entranceTime = ticket.entrance?.value,
            entranceStartDate = ticket.entranceStart?.title,
            entranceStartTime = ticket.entranceStart?.value?.let(dateFormatter::firstWord),
            sectionDate = ticket.section?.title,
            sectionTime = ticket.section?.value,
            rowDate = ticket.row?.title,
            rowTime = ticket.row?.value,
            seatDate = ticket.seat?.title,
            seatTime = ticket.seat?.value,
            extraEntranceDate = ticket.extraEntrance?.title,
            extraEntranceTime = ticket.extraEntrance?.value,
            verificationCodeTitle = getStringForKey.getString("ticket_detail_verification_code"),
            verificationCode = verificationCodeFormatter.format(ticket.qrCodeString),
            qrCodeContent = ticket.qrCodeString.orEmpty()
        )
    }

    /**
     * Tour data reuses the standard slot names: tourStart fills match start, expireDate fills
     * entrance and extraInfo fills extra entrance. Section, row, seat and entrance start are
     * always null, and no value goes through firstWord.
     */
    private fun mapTourTicket(ticket: Ticket): TicketDetail {
        return TicketDetail(
            title = ticket.id,
            eventName = ticket.eventId,
            matchStartDate = ticket.tour.tourStart?.title,
            matchStartTime = ticket.tour.tourStart?.value,
            entranceDate = ticket.tour.expireDate?.title,
            entranceTime = ticket.tour.expireDate?.value,
            entranceStartDate = null,
            entranceStartTime = null,
            sectionDate = null,
            sectionTime = null,
            rowDate = null,
            rowTime = null,
            seatDate = null,
            seatTime = null,
            extraEntranceDate = ticket.tour.extraInfo?.title,
            extraEntranceTime = ticket.tour.extraInfo?.value,
            verificationCodeTitle = getStringForKey.getString("ticket_detail_verification_code"),
            verificationCode = verificationCodeFormatter.format(ticket.qrCodeString),
            qrCodeContent = ticket.qrCodeString.orEmpty()
        )
    }
}
