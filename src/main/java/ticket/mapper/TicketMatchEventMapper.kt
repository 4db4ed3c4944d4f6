package ticket.mapper

import app.ticket.mapper.CompetitionTypeMapper
import app.ticket2.Ticket
import app.ticket2.TicketMatchEvent
import com.valraro.ajax.data.ticket.model.room.DBTicketEntity
import com.valraro.ajax.data.ticket.model.room.DBTicketMatchEventEntity
import com.valraro.ajax.data.ticket.model.room.DBTicketMatchEventWithTicketsEntity
import javax.inject.Inject

class TicketMatchEventMapper @Inject constructor(
    private val parkingMapper: TicketParkingMapper,
    private val eventAddressMapper: TicketEventAddressMapper,
    private val hospitalityMapper: TicketHospitalityMapper,
    private val keyValueMapper: KeyValueEntityMapper,
    private val tourMapper: TicketTourMapper,
    private val dateTimeMapper: DateTimeMapper,
    private val eventTypeMapper: EventTypeMapper,
    private val languageTypeMapper: LanguageTypeMapper,
    private val competitionMapper: CompetitionTypeMapper
) {
    /**
     * Builds the event from matchEvent and one domain Ticket per entry of tickets, in the stored
     * order. Most fields are straight copies; only dates, competition, event type, language and
     * the nested blocks pass through a mapper.
     */
    fun toDomainEvent(dbTickets: DBTicketMatchEventWithTicketsEntity?): TicketMatchEvent? {
        // A null row returns null before any mapper is called. A malformed startTime,
        // startDateTime, expirationDateTime or qrActivationTime string throws
        // DateTimeParseException, which is not caught here.
        return dbTickets?.let { tickets ->
            val event = tickets.matchEvent
            // competition is derived from competitionName by CompetitionTypeMapper rather than
            // read from its own column, so it always follows the stored name. The event's
            // eventType and each ticket's eventType are mapped separately, so they can differ, and
            // an unrecognised string becomes OTHER. For tickets, startDateTime is parsed as a date
            // only; a null expirationDateTime or qrActivationTime stays null without parsing; and
            // any languagePreference other than "en-US" becomes DUTCH.
            TicketMatchEvent(
                id = event.id,
                groupId = event.groupId,
                externalId = event.externalId,
                matchName = event.matchName,
                homeTeamName = event.homeTeamName,
                awayTeamName = event.awayTeamName,
                startTime = dateTimeMapper.parseLocalDate(event.startTime),
                competitionName = event.competitionName,
                competition = competitionMapper.toCompetitionType(event.competitionName),
                expirationDate = event.expirationDate,
                ticketsForMatch = tickets.tickets.map {
                    // Ticket fields are renamed between the two models: mediaImageUrl and
                    // imageUrl, liftAccess and accessToElevator.
                    Ticket(
                        id = it.id,
                        eventId = it.eventId,
                        ticketName = it.ticketName,
                        homeTeamName = it.homeTeamName,
                        awayTeamName = it.awayTeamName,
                        startDate = dateTimeMapper.parseLocalDate(it.startDateTime),
                        expirationDateTime = it.expirationDateTime?.let { dbExpiration ->
                            dateTimeMapper.parseZonedDateTime(
                                dbExpiration
                            )
                        },
                        eventAddress = eventAddressMapper.toDomain(it.eventAddress),
                        currency = it.currency,
                        imageUrl = it.mediaImageUrl,
                        isTransfereeResponsible = it.transfereeResponsible,
                        matchStart = keyValueMapper.toDomain(it.matchStart),
                        entrance = keyValueMapper.toDomain(it.entrance),
                        entranceStart = keyValueMapper.toDomain(it.entranceStart),
                        section = keyValueMapper.toDomain(it.section),
                        row = keyValueMapper.toDomain(it.row),
                        seat = keyValueMapper.toDomain(it.seat),
                        extraEntrance = keyValueMapper.toDomain(it.extraEntrance),
                        area = keyValueMapper.toDomain(it.area),
                        price = keyValueMapper.toDomain(it.price),
                        isEnabled = it.enabled,
                        ticketId = keyValueMapper.toDomain(it.ticketId),
                        qrCodeString = it.qrCodeString,
                        qrNotActiveMessage = it.qrNotActiveMessage,
                        qrActivationTime = it.qrActivationTime?.let { dbExpiration ->
                            dateTimeMapper.parseZonedDateTime(
                                dbExpiration
                            )
                        },
                        competitionName = keyValueMapper.toDomain(it.competitionName),
                        transferAllowed = it.transferAllowed,
                        isPendingTransfer = it.isPendingTransfer,
                        eventType = eventTypeMapper.toEventType(it.eventType),
                        certificateHolder = it.certificateHolder,
                        accessToElevator = it.liftAccess,
                        languagePreference = languageTypeMapper.toLanguageType(it.languagePreference),
                        lounges = keyValueMapper.toDomain(it.lounges),
                        extraInfo = keyValueMapper.toDomain(it.extraInfo),
                        parking = parkingMapper.toDomain(it.parking),
                        hospitality = hospitalityMapper.toDomain(it.hospitality),
                        tour = tourMapper.toDomain(it.tour),
                        isVerificationRequired = it.isVerificationRequired,
                        pageBackgroundImageUrl = it.pageBackgroundImageUrl,
                        itemBackgroundImageUrl = it.itemBackgroundImageUrl
                    )
                },
                eventType = eventTypeMapper.toEventType(event.eventType),
                itemBackgroundImageUrl = event.itemBackgroundImageUrl,
                pageBackgroundImageUrl = event.pageBackgroundImageUrl
            )
        }
    }

    fun toDomainEvents(dbTickets: List<DBTicketMatchEventWithTicketsEntity>): List<TicketMatchEvent> {
        return dbTickets.mapNotNull { toDomainEvent(it) }
    }

    fun toDbEvents(events: List<TicketMatchEvent>): List<DBTicketMatchEventWithTicketsEntity> {
        // Output order matches input order, and an empty list gives an empty list.
        return events.map {
            // Dates are written with formatLocalDate and formatZonedDateTime in the ISO form the
            // read side parses, and null ticket times stay null. Event type and language are
            // stored through toKey, so a value reads back the same only if its key is one of the
            // strings the reverse mappers recognise; otherwise it returns as OTHER or DUTCH. Both
            // eventId and dbTicketMatchEventEntityId take the ticket's own eventId, not the parent
            // event's id. Renamed fields are reversed: imageUrl to mediaImageUrl, accessToElevator
            // to liftAccess, isEnabled to enabled, isTransfereeResponsible to
            // transfereeResponsible.
            DBTicketMatchEventWithTicketsEntity(
                matchEvent = DBTicketMatchEventEntity(
                    id = it.id,
                    groupId = it.groupId,
                    externalId = it.externalId,
                    matchName = it.matchName,
                    homeTeamName = it.homeTeamName,
                    awayTeamName = it.awayTeamName,
                    startTime = dateTimeMapper.formatLocalDate(it.startTime),
                    competitionName = it.competitionName,
                    expirationDate = it.expirationDate,
                    eventType = eventTypeMapper.toKey(it.eventType),
                    itemBackgroundImageUrl = it.itemBackgroundImageUrl,
                    pageBackgroundImageUrl = it.pageBackgroundImageUrl
                ),
                tickets = it.ticketsForMatch.map { ticket ->
                    DBTicketEntity(
                        id = ticket.id,
                        eventId = ticket.eventId,
                        dbTicketMatchEventEntityId = ticket.eventId,
                        ticketName = ticket.ticketName,
                        homeTeamName = ticket.homeTeamName,
                        awayTeamName = ticket.awayTeamName,
                        startDateTime = dateTimeMapper.formatLocalDate(ticket.startDate),
                        expirationDateTime = ticket.expirationDateTime?.let { expiration ->
                            dateTimeMapper.formatZonedDateTime(
                                expiration
                            )
                        },
                        currency = ticket.currency,
                        mediaImageUrl = ticket.imageUrl,
                        transfereeResponsible = ticket.isTransfereeResponsible,
                        matchStart = keyValueMapper.toDbEntity(ticket.matchStart),
                        entrance = keyValueMapper.toDbEntity(ticket.entrance),
                        entranceStart = keyValueMapper.toDbEntity(ticket.entranceStart),
                        section = keyValueMapper.toDbEntity(ticket.section),
                        row = keyValueMapper.toDbEntity(ticket.row),
                        seat = keyValueMapper.toDbEntity(ticket.seat),
                        extraEntrance = keyValueMapper.toDbEntity(ticket.extraEntrance),
                        area = keyValueMapper.toDbEntity(ticket.area),
                        price = keyValueMapper.toDbEntity(ticket.price),
                        enabled = ticket.isEnabled,
                        ticketId = keyValueMapper.toDbEntity(ticket.ticketId),
                        qrCodeString = ticket.qrCodeString,
                        qrNotActiveMessage = ticket.qrNotActiveMessage,
                        qrActivationTime = ticket.qrActivationTime?.let { qrActivation ->
                            dateTimeMapper.formatZonedDateTime(
                                qrActivation
                            )
                        },
                        competitionName = keyValueMapper.toDbEntity(ticket.competitionName),
                        transferAllowed = ticket.transferAllowed,
                        isPendingTransfer = ticket.isPendingTransfer,
                        eventType = eventTypeMapper.toKey(ticket.eventType),
                        certificateHolder = ticket.certificateHolder,
                        liftAccess = ticket.accessToElevator,
                        languagePreference = languageTypeMapper.toKey(ticket.languagePreference),
                        lounges = keyValueMapper.toDbEntity(ticket.lounges),
                        extraInfo = keyValueMapper.toDbEntity(ticket.extraInfo),
                        eventAddress = eventAddressMapper.toDbEntity(ticket.eventAddress),
                        parking = parkingMapper.toDbEntity(ticket.parking),
                        hospitality = hospitalityMapper.toDbEntity(ticket.hospitality),
                        tour = tourMapper.toDbEntity(ticket.tour),
                        isVerificationRequired = ticket.isVerificationRequired,
                        pageBackgroundImageUrl = ticket.pageBackgroundImageUrl,
                        itemBackgroundImageUrl = ticket.itemBackgroundImageUrl
                    )
                }
            )
        }
    }
}
