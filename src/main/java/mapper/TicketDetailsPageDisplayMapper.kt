/*
 * Maps a Ticket and its QR state into the detail page display. The QR text and state come from
 * TicketQrInfoMapper, and the stadium block from TicketDetailInfoMapper using the provider's
 * stadium style. The remaining fields are read from the ticket or looked up by string key.
 */
package mapper

import app.source.LanguageUseCase
import app.ticket2.Ticket
import app.ticket2.TicketQrState
import javax.inject.Inject
import qrcode.QrCodeDisplay
import ticket.details.TicketDetailsPageDisplay
import ticketmapper.TicketDetailInfoMapper
import ticketmapper.TicketQrInfoMapper
import ticketstyle.StadiumInfoStyleProvider

/**
 * One ticket's page of the match event: the event, the QR code in its state, the times, the stadium and lounge
 * tabs, and the share button for a ticket that may be transferred.
 */
class TicketDetailsPageDisplayMapper @Inject constructor(
    private val qrInfoMapper: TicketQrInfoMapper,
    private val detailInfoMapper: TicketDetailInfoMapper,
    private val stadiumInfoStyleProvider: StadiumInfoStyleProvider,
    private val getStringForKey: LanguageUseCase,
) {
    /**
     * Missing optional values fall back instead of failing: no competition name gives an empty
     * subtitle, no ticketId shows the internal id, no lounges leaves loungeDisplay null, and
     * absent times stay null. A lounges entry becomes a single lounge that uses the entry's title
     * and lists only its value; for example, title "Lounge" with value "Skybox" gives one lounge
     * listing ["Skybox"].
     */
    fun map(ticket: Ticket, qrState: TicketQrState) = TicketDetailsPageDisplay(
        ticketId = ticket.id,
        title = ticket.ticketName,
        subtitle = ticket.competitionName?.value.orEmpty(),
        ticketQrCodeDisplay = QrCodeDisplay(
            text = qrInfoMapper.qrCodeText(ticket, qrState),
            state = qrInfoMapper.toQrDisplayState(qrState),
        ),
        matchStartTimeKey = getStringForKey.getString("ticket_detail_matchstart"),
        matchStartTimeValue = ticket.matchStart?.value,
        stadiumOpeningTimeKey = getStringForKey.getString("ticket_detail_dooropen"),
        stadiumOpeningTimeValue = ticket.entranceStart?.value,
        hasAccessToElevator = ticket.accessToElevator,
        isStatusHolder = ticket.certificateHolder,
        stadiumDisplay = detailInfoMapper.mapTicket(ticket, stadiumInfoStyleProvider.stadiumStyle()),
        loungeDisplay = ticket.lounges?.let { lounge ->
            TicketDetailsPageDisplay.LoungeDisplay(
                id = ticket.id,
                lounges = listOf(TicketDetailsPageDisplay.LoungeDisplay.Lounge(lounge.title, listOf(lounge.value))),
            )
        },
        ticketIdString = ticket.ticketId?.value ?: ticket.id,
        logosImageUrl = ticket.imageUrl,
        shareButtonVisible = ticket.transferAllowed,
    )
}
