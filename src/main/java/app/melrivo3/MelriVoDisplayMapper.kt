package app.melrivo3

import app.melrivo.MelriVoDisplayModel
import app.ticket2.Ticket
import javax.inject.Inject
import ticketmapper.TicketDetailInfoMapper
import ticketstyle.StadiumInfoStyleProvider

/**
 * The share screen's header: the ticket's event, its competition, its start and its place in the stadium.
 */
class MelriVoDisplayMapper @Inject constructor(
    private val detailInfoMapper: TicketDetailInfoMapper,
    private val stadiumInfoStyleProvider: StadiumInfoStyleProvider,
) {
    fun map(ticket: Ticket) = MelriVoDisplayModel(
        ticketId = ticket.id,
        title = ticket.ticketName,
        subtitle = ticket.competitionName?.value.orEmpty(),
        matchStartTime = ticket.matchStart?.value.orEmpty(),
        stadiumDisplay = detailInfoMapper.mapTicket(ticket, stadiumInfoStyleProvider.stadiumStyle()),
    )
}
