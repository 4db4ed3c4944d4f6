/*
 * Turns one ticket event entity into a list of domain tickets sorted by seat position. mapTickets
 * hands each ticket entity to buildEvent. If building a ticket throws, that ticket is logged and
 * left out. The tickets that succeed are then ordered by sortEvents. buildEvent parses the event
 * dates and decrypts the barcode through the injected decryptor. It reads most display fields by
 * fixed keys from three translated detail maps. Nothing is stored between calls apart from the
 * injected mappers.
 */
package app.ticket.mapper

import com.valraro.ajax.data.ticket.exception.TicketQrDecryptionException
import com.valraro.ajax.data.ticket.model.SecurityEntity
import com.valraro.ajax.data.ticket.model.TicketEntity
import com.valraro.ajax.data.ticket.model.TicketEventEntity
import app.date.DateParser
import language.Language
import logging.Logger
import app.ticket2.Ticket
import app.util3.checkNotNull
import javax.inject.Inject

class TicketEventMapper @Inject constructor(
    private val dateParser: DateParser,
    private val addressMapper: AddressMapper,
    private val securityToStringMapper: SecurityEntityDecryptor,
    private val eventTypeMapper: TicketTypeMapper,
    private val keyValueMapMapper: KeyValueMapper,
) {
    suspend fun mapTickets(
      ticketEvent: TicketEventEntity,
      preferredLanguage: Language,
      userEmail: String?,
    ): List<Ticket> {
    val mappedTickets = mutableListOf<Ticket>()
    // A null tickets list skips the loop, so the result is empty. Otherwise each entry is mapped
    // on its own.
    ticketEvent.tickets
        ?.forEach { maybeTicket ->
            try {
                // Anything thrown by checkNotNull or buildEvent is caught below. Only this entry
                // is dropped and the remaining tickets still map.
                val ticket = maybeTicket.checkNotNull()
                val mappedTicket = buildEvent(
                    eventEntity = ticketEvent,
                    ticketEntity = ticket,
                    preferredLanguage = preferredLanguage,
                    userEmail = userEmail,
                )
                mappedTickets.add(mappedTicket)
            } catch (exception: Throwable) {
                // Throwable is caught, so no single ticket's failure reaches the caller of
                // mapTickets.
                Logger.errorLogger.log(exception)
            }
        }
        return sortEvents(mappedTickets)
    }

    /**
     * Wraps the raw encrypted barcode, clearance level and ticket id in an exception and only logs
     * it. The ticket is still returned with the barcode as decrypted.
     */
    private fun reportBadSymbols(ticketId: String, security: SecurityEntity, symbols: String) {
        val exception = TicketQrDecryptionException(
            """
                Found other symbols: $symbols
                EncryptedBarcode: ${security.encryptedBarcode}
                ClearanceLevel: ${security.clearanceLevel}
                TicketId: $ticketId
                """.trimIndent()
        )
        Logger.errorLogger.log(exception)
    }

    private suspend fun buildEvent(
        eventEntity: TicketEventEntity,
        ticketEntity: TicketEntity,
        preferredLanguage: Language,
        userEmail: String?,
    ): Ticket {
        // Only the start date goes through checkNotNull. The expiration date is left nullable when
        // expirationDate is absent.
        val startDate = eventEntity.startTime?.let { dateParser.parseLocalDate(it) }.checkNotNull()
        val expirationDate = eventEntity.expirationDate?.let { dateParser.parseZonedDateTime(it) }
        val security = ticketEntity.security
        // The decryptor runs only when security is present. Without security the barcode is null
        // and the digit check below is skipped.
        val decryptedBarcode = security?.let { with(securityToStringMapper) { it.decryptBarcode() } }
        // A decrypted barcode is expected to contain digits only
        if (decryptedBarcode != null && !decryptedBarcode.matches("([0-9]+)".toRegex())) {
            // The !! relies on the check above: a non-null decryptedBarcode can only come from a
            // non-null security. For example, "12a4" is reported here but still used as
            // qrCodeString.
            reportBadSymbols(ticketEntity.id.orEmpty(), ticketEntity.security!!, decryptedBarcode)
        }
        // Each details section becomes its own translated map. Keys missing from a map turn the
        // matching Ticket field into null.
        val main = with(keyValueMapMapper) { ticketEntity.details?.main.toTranslatedMap() }
        val extra = with(keyValueMapMapper) { ticketEntity.details?.extra.toTranslatedMap() }
        val hidden = with(keyValueMapMapper) { ticketEntity.details?.hidden.toTranslatedMap() }
        // Elevator access needs the extra status value to be exactly "true" and the initial
        // spectator's email to equal userEmail, ignoring case. If both emails are null, the
        // null-safe comparison is null == null, which is true.
        val isElevatorFree = if (extra["ticket_detail_elevatorstatus"]?.value == "true") {
            ticketEntity.initialSpectator?.email?.lowercase() == userEmail?.lowercase()
        } else false

        // isEnabled is true unless the value is exactly "false". The other flags need an exact
        // "true". ticket_detail_lounge feeds both extraEntrance and lounges, and
        // ticket_detail_matchstart feeds both matchStart and hospStart.
        return Ticket(
            id = ticketEntity.id.checkNotNull(),
            eventId = eventEntity.externalId.checkNotNull(),
            ticketName = eventEntity.name.orEmpty(),
            homeTeamName = extra["ticket_detail_home"]?.value.orEmpty(),
            awayTeamName = extra["ticket_detail_away"]?.value.orEmpty(),
            startDate = startDate,
            expirationDateTime = expirationDate,
            eventAddress = eventEntity.address?.let { addressMapper.toAddress(it) },
            currency = ticketEntity.purchase?.price?.currency,
            imageUrl = ticketEntity.image,
            isTransfereeResponsible = hidden["transfer_extra"]?.value == "responsibility_transfer",
            matchStart = extra["ticket_detail_matchstart"],
            entrance = main["ticket_detail_entrance"],
            entranceStart = extra["ticket_detail_dooropen"],
            section = main["ticket_detail_block"],
            row = main["ticket_detail_row"],
            seat = main["ticket_detail_seat"],
            extraEntrance = main["ticket_detail_lounge"],
            area = main["ticket_detail_area"],
            price = main["ticket_detail_price"],
            isEnabled = main["ticket_detail_isenabled"]?.value != "false",
            ticketId = extra["ticket_detail_ticketid"],
            qrCodeString = decryptedBarcode,
            qrNotActiveMessage = extra["ticket_detail_barcode"]?.value,
            qrActivationTime = ticketEntity.activationParams
                ?.time
                ?.let { dateParser.parseZonedDateTime(it) },
            competitionName = extra["ticket_detail_competition"],
            transferAllowed = ticketEntity.transferRules?.allowTransfer ?: false,
            isPendingTransfer = ticketEntity.state == "pending",
            eventType = eventTypeMapper.toTicketType(ticketEntity.details?.extra),
            certificateHolder = extra["ticket_detail_certificate"]?.value == "true",
            languagePreference = preferredLanguage,
            lounges = main["ticket_detail_lounge"],
            extraInfo = main["ticket_detail_extrainfo"],
            parking = Ticket.Parking(
                areaDetails = main["ticket_detail_parking"],
                address = main["ticket_detail_parkaddress"],
                postalCode = main["ticket_detail_parkaddress2"],
                parkOpen = main["ticket_detail_parkopen"],
                conditions = main["ticket_detail_parkcond1"]
            ),
            hospitality = Ticket.Hospitality(
                description = main["ticket_detail_hospdesc"],
                hospOpen = main["ticket_detail_hospopen"],
                hospStart = extra["ticket_detail_matchstart"],
                hospExtra = main["ticket_detail_hospextra"]
            ),
            tour = Ticket.Tour(
                title = eventEntity.name,
                location = eventEntity.address?.site,
                entrance = main["ticket_detail_entrance"],
                tourStart = main["ticket_detail_tourtime"],
                tourDate = main["ticket_detail_tourdate"],
                expireDate = main["ticket_detail_tourexpire"],
                extraInfo = main["ticket_detail_tourextra"]
            ),
            isVerificationRequired = main["ticket_detail_idcheck"]?.value == "true",
            accessToElevator = isElevatorFree,
            pageBackgroundImageUrl = extra["ticket_detail_ticketback"]?.value,
            itemBackgroundImageUrl = extra["ticket_detail_compback"]?.value
        )
    }

    /**
     * Sorts ascending by section, then row, then seat, each read as an integer. For example,
     * sections "10", "2" and "A" come out as 2, 10, A: the order is numeric, not by text. Because
     * sortedWith is stable, tickets with equal keys keep their mapping order.
     */
    private fun sortEvents(events: List<Ticket>): List<Ticket> {
        return events.sortedWith(
            compareBy<Ticket>({ parseRankKey(it) }, { parseOrderKey(it) }, { parseSlotKey(it) })
        )
    }

    private companion object {
        /**
         * A missing or non-numeric value becomes Int.MAX_VALUE, which puts such tickets after
         * every numbered one at this level.
         */
        private fun parseRankKey(it: Ticket) = it.section?.value?.toIntOrNull() ?: Int.MAX_VALUE
        private fun parseOrderKey(it: Ticket) = it.row?.value?.toIntOrNull() ?: Int.MAX_VALUE
        private fun parseSlotKey(it: Ticket) = it.seat?.value?.toIntOrNull() ?: Int.MAX_VALUE
    }
}
