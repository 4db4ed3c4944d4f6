/*
 * Assembles the display model for a resell ticket: a "home - away" title, date and time labels
 * from the event label formatter, and a stadium section built by TicketDetailInfoMapper.
 */
package resell

import app.format.EventLabelFormatter
import app.ticket.resell.TicketResellDisplayModel
import app.ticket2.Ticket
import resell.model.ResellTicket
import ui.schedule.TitleFormatter
import ticketmapper.TicketDetailInfoMapper
import ticketstyle.StadiumInfoStyleProvider
import javax.inject.Inject

class ResellTicketDisplayMapper @Inject constructor(
    private val ticketDetailsDisplayFormatter: EventLabelFormatter,
    private val stadiumDisplayMapper: TicketDetailInfoMapper,
    private val ticketDisplayTitleFormatter: TitleFormatter,
    private val stadiumInfoStyleProvider: StadiumInfoStyleProvider
) {

    fun mapResellTicket(resellTicket: ResellTicket, ticket: Ticket?): TicketResellDisplayModel {
        val id = resellTicket.ticketId
        val title = "${resellTicket.homeTeamName} - ${resellTicket.awayTeamName}"
        val subtitle = ticketDetailsDisplayFormatter.dateTimeLabel(resellTicket.date, resellTicket.space)
        val matchStartTime = ticketDetailsDisplayFormatter.timeLabel(resellTicket.date)
        // When a full Ticket is given, the stadium section comes from mapTicket with the resell
        // style. When ticket is null, it falls back to mapResellTicket, which is built from the
        // resell data alone.
        val stadiumDisplay = ticket?.let { stadiumDisplayMapper.mapTicket(it,stadiumInfoStyleProvider.resellStyle()) } ?: stadiumDisplayMapper.mapResellTicket(resellTicket)
        return TicketResellDisplayModel(id, title, subtitle, matchStartTime, stadiumDisplay)
    }
}
