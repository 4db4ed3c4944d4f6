/*
 * Turns resale offer entities into ResellMatchEvent models. mapOffers drops null groups and groups
 * without tickets, takes the team names from each group's first ticket, counts its OPEN tickets
 * and maps every ticket through mapTicket. mapTicket reads the id and seat fields and parses the
 * performance date with two parsers in turn. It then gets the sale state from mapResale, which
 * picks Applicable, ForSale or NotResellableState.
 */
package be

import com.valraro.ajax.data.resell.model.offer.ResellTicketEntity
import com.valraro.ajax.data.resell.model.offer.ResellTicketsEntity
import app.date.DateParser
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import language.Language
import resell.model.Applicable
import resell.model.ForSale
import resell.model.NotResellableState
import resell.model.ResellMatchEvent
import resell.model.ResellTicket
import resell.model.ResellTicketState
import app.util3.checkNotNull
import javax.inject.Inject

class ResellTicketsMapper @Inject constructor(
    private val dateParser: DateParser,
    private val priceMapper: PriceMapper,
) {
    companion object {
        private const val READABILITY_FORMAT_DATE: String = "yyyy-MM-dd HH:mm:ss"
    }

    @Suppress("NestedBlockDepth", "TooGenericExceptionCaught", "SwallowedException")
    private fun mapTicket(
        ticket: ResellTicketEntity,
        languagePreference: Language,
    ): ResellTicket? {
        // The performance id goes through toLong before toString, so the ticket's eventId is
        // written in Long form.
        val eventId = ticket.performanceId.checkNotNull().toLong().toString()
        val id = ticket.ticketId.checkNotNull().toString()
        // Falls back to the plain date-time pattern; a ticket with an unparsable date is skipped.
        val performanceDate =
            try {
                dateParser
                    .parseZonedDateTime(ticket.performanceDate.checkNotNull())
            } catch (exception: Throwable) {
                // Any failure of the injected parser becomes null, so the fixed pattern below is
                // tried next.
                null
            } ?: try {
                // The pattern has no offset, so withZone supplies Europe/Amsterdam and the parsed
                // wall-clock time is read in that zone.
                ZonedDateTime.parse(
                    ticket.performanceDate.checkNotNull(),
                    DateTimeFormatter.ofPattern(READABILITY_FORMAT_DATE).withZone(ZoneId.of("Europe/Amsterdam")),
                )
            } catch (exception: Throwable) {
                null
            } ?: return null
        val homeTeamName = ticket.hostTeam.checkNotNull()
        val awayTeamName = ticket.opposingTeam.checkNotNull()
        val block = ticket.block.checkNotNull()
        val area = ticket.area.checkNotNull()
        val row = ticket.row.checkNotNull()
        val seat = ticket.seat.checkNotNull()
        val space = ticket.space.checkNotNull()
        val state = mapResale(ticket)
        return ResellTicket(eventId, id, performanceDate, homeTeamName, awayTeamName, area, block, row, seat, space, state, languagePreference)
    }

    private fun mapResale(ticket: ResellTicketEntity): ResellTicketState =
        when (ticket.resaleable) {
            true -> {
                // price keeps the raw ticket price, while the readable text is formatted from
                // refundPrice; for example, 25500 becomes "25,50".
                Applicable(
                    price = ticket.price.checkNotNull().toLong(),
                    priceHumanReadable =
                        ticket.refundPrice
                            ?.let { priceMapper.formatPrice(it.toLong(), PriceMapper.PriceRatio.ADYEN) }
                            .checkNotNull(),
                )
            }

            else -> {
                // Only the exact string "OPEN" yields ForSale; every other state, null included,
                // gives NotResellableState.
                when (ticket.resaleState) {
                    "OPEN" -> {
                        ForSale(
                            priceHumanReadable =
                                ticket.refundPrice
                                    ?.let { priceMapper.formatPrice(it.toLong(), PriceMapper.PriceRatio.ADYEN) }
                                    .checkNotNull(),
                        )
                    }

                    else -> {
                        NotResellableState(ticket.resaleState == "OPEN")
                    }
                }
            }
        }

    fun mapOffers(
        list: List<ResellTicketsEntity?>?,
        languagePreference: Language,
    ): List<ResellMatchEvent> =
        list
            .checkNotNull()
            .filterNotNull()
            .filter { it.tickets.isNullOrEmpty().not() }
            .map {
                ResellMatchEvent(
                    it.performanceId?.checkNotNull().toString(),
                    it.tickets
                        ?.firstOrNull()
                        ?.hostTeam
                        .checkNotNull(),
                    it.tickets
                        ?.firstOrNull()
                        ?.opposingTeam
                        .checkNotNull(),
                    it.tickets?.count { ticket -> ticket?.resaleState == "OPEN" } ?: 0,
                    it.tickets
                        .checkNotNull()
                        .filterNotNull()
                        .mapNotNull { item -> mapTicket(item, languagePreference) },
                )
            }
}
