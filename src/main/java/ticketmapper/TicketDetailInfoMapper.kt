/*
 * Builds ResellTicketInfo seat-detail models from three sources: a resale listing, a regular
 * ticket, or a ticket's tour data. Resale rows pair translated labels from LanguageUseCase with
 * the listing's raw values, while ticket rows take both label and value from the ticket's own
 * title/value pairs. The style comes from StadiumInfoStyleProvider, except in mapTicket, where the
 * caller supplies it.
 */
package ticketmapper

import ticketinfo.ResellTicketInfo
import ticketstyle.StadiumInfoStyleProvider
import app.source.LanguageUseCase
import app.ticket2.Ticket
import app.event.EventType
import resource.ResourceProvider
import resell.model.ResellTicket
import javax.inject.Inject
import java.util.Locale

/**
 * Every mapping takes a new id from ResourceProvider.uniqueId(), so mapping the same ticket
 * twice gives two different ids.
 */
class TicketDetailInfoMapper @Inject constructor(
    private val stadiumInfoStyleProvider: StadiumInfoStyleProvider,
    private val getStringForKey: LanguageUseCase
) {

    /**
     * Entrance, block, row and seat get fixed translated labels; area and extra info are always
     * null.
     */
    fun mapResellTicket(
        resellTicket: ResellTicket
    ): ResellTicketInfo {
        return ResellTicketInfo(
            id = ResourceProvider.uniqueId().toString(),
            entranceTitle = getStringForKey.getString("ticket_detail_entrance"),
            entranceDesc = resellTicket.area.uppercase(Locale.ROOT),
            blockTitle = getStringForKey.getString("ticket_detail_block"),
            blockDesc = resellTicket.section,
            rowTitle = getStringForKey.getString("ticket_detail_row"),
            rowDesc = resellTicket.row,
            seatTitle = getStringForKey.getString("ticket_detail_seat"),
            seatDesc = resellTicket.seat,
            areaTitle = null,
            areaDesc = null,
            extraInfoTitle = null,
            extraInfoDesc = null,
            style = stadiumInfoStyleProvider.resellStyle()
        )
    }

    fun mapTicket(
        ticket: Ticket,
        style: ResellTicketInfo.Style
    ): ResellTicketInfo? {
        // Parking and hospitality tickets yield null, so callers get no seat details for them; any
        // other event type is mapped, with each missing field left null.
        return if (ticket.eventType != EventType.PARKING && ticket.eventType != EventType.HOSPITALITY) {
            ResellTicketInfo(
                id = ResourceProvider.uniqueId().toString(),
                entranceTitle = ticket.entrance?.title,
                entranceDesc = ticket.entrance?.value?.uppercase(Locale.ROOT),
                blockTitle = ticket.section?.title,
                blockDesc = ticket.section?.value,
                rowTitle = ticket.row?.title,
                rowDesc = ticket.row?.value,
                seatTitle = ticket.seat?.title,
                seatDesc = ticket.seat?.value,
                areaTitle = ticket.area?.title,
                areaDesc = ticket.area?.value,
                extraInfoTitle = ticket.extraInfo?.title,
                extraInfoDesc = ticket.extraInfo?.value,
                style = style
            )
        } else {
            null
        }
    }

    /**
     * Unlike mapTicket, this reads only the tour's entrance and extra info and never checks the
     * event type, so it always returns a value.
     */
    fun mapTicketWithDefaults(ticket: Ticket): ResellTicketInfo {
        return ResellTicketInfo(
            id = ResourceProvider.uniqueId().toString(),
            entranceTitle = ticket.tour.entrance?.title,
            entranceDesc = ticket.tour.entrance?.value?.uppercase(Locale.ROOT),
            blockTitle = null,
            blockDesc = null,
            rowTitle = null,
            rowDesc = null,
            seatTitle = null,
            seatDesc = null,
            areaTitle = null,
            areaDesc = null,
            extraInfoTitle = ticket.tour.extraInfo?.title,
            extraInfoDesc = ticket.tour.extraInfo?.value,
            style = stadiumInfoStyleProvider.tourStyle()
        )
    }

}
