package app.ticket4

import app.ticket2.Ticket
import app.source.LanguageUseCase
import ticketing.EventType
import ticketdetail.TicketDetail
import time2.TimeStringParser
import time2.VerificationCodeFormatter

internal class TicketDetailMapper(
    private val dateFormatter: TimeStringParser,
    private val verificationCodeFormatter: VerificationCodeFormatter,
    private val getStringForKey: LanguageUseCase
) {
    fun mapTicket(ticket: Ticket): TicketDetail {
        // Only TOUR reads the tour fields. Every other event type, including any added later,
        // takes the standard layout.
        return when (ticket.eventType) {
            EventType.TOUR -> mapTourTicket(ticket)
            else -> mapStandardTicket(ticket)
        }
    }

    /**
     * Only the match-start and entrance-start times are trimmed to their first word. The other
     * times pass through unchanged, and missing parts stay null. The formatter receives
     * qrCodeString as is, but qrCodeContent falls back to an empty string when it is null.
     */
    private fun mapStandardTicket(ticket: Ticket): TicketDetail {
        return TicketDetail(
            title = ticket.id,
            eventName = ticket.eventId,
            matchStartDate = ticket.matchStart?.date,
            matchStartTime = ticket.matchStart?.time?.let(dateFormatter::firstWord),
            entranceDate = ticket.entrance?.date,
            entranceTime = ticket.entrance?.time,
            entranceStartDate = ticket.entranceStart?.date,
            entranceStartTime = ticket.entranceStart?.time?.let(dateFormatter::firstWord),
            sectionDate = ticket.section?.date,
            sectionTime = ticket.section?.time,
            rowDate = ticket.row?.date,
            rowTime = ticket.row?.time,
            seatDate = ticket.seat?.date,
            seatTime = ticket.seat?.time,
            extraEntranceDate = ticket.extraEntrance?.date,
            extraEntranceTime = ticket.extraEntrance?.time,
            verificationCodeTitle = getStringForKey.getString("ticket_detail_verification_code"),
            verificationCode = verificationCodeFormatter.format(ticket.qrCodeString),
            qrCodeContent = ticket.qrCodeString.orEmpty()
        )
    }

    /**
     * Tour start and end reuse the match-start and entrance slots, and tour extra fills the
     * extra-entrance slot. Entrance start, section, row and seat are always null. Tour times are
     * not trimmed with firstWord.
     */
    private fun mapTourTicket(ticket: Ticket): TicketDetail {
        return TicketDetail(
            title = ticket.id,
            eventName = ticket.eventId,
            matchStartDate = ticket.tour.start?.date,
            matchStartTime = ticket.tour.start?.time,
            entranceDate = ticket.tour.end?.date,
            entranceTime = ticket.tour.end?.time,
            entranceStartDate = null,
            entranceStartTime = null,
            sectionDate = null,
            sectionTime = null,
            rowDate = null,
            rowTime = null,
            seatDate = null,
            seatTime = null,
            extraEntranceDate = ticket.tour.extra?.date,
            extraEntranceTime = ticket.tour.extra?.time,
            verificationCodeTitle = getStringForKey.getString("ticket_detail_verification_code"),
            verificationCode = verificationCodeFormatter.format(ticket.qrCodeString),
            qrCodeContent = ticket.qrCodeString.orEmpty()
        )
    }
}
