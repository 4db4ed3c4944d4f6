/*
 * Converts a ticket's tour block between its stored entity and the domain Ticket.Tour. title and
 * location are copied as they are, while the other five fields pass through KeyValueEntityMapper
 * in both directions.
 */
package ticket.mapper

import app.ticket2.Ticket
import com.valraro.ajax.data.ticket.model.room.DBTicketTourEntity
import javax.inject.Inject

class TicketTourMapper @Inject constructor(
    private val keyValueMapper: KeyValueEntityMapper
) {
    /**
     * Mapper to Ticket.Tour from DBTicketTourEntity.
     */
    fun toDomain(dbTicketTourEntity: DBTicketTourEntity): Ticket.Tour {
        return Ticket.Tour(
            title = dbTicketTourEntity.title,
            location = dbTicketTourEntity.location,
            entrance = keyValueMapper.toDomain(dbTicketTourEntity.entrance),
            tourStart = keyValueMapper.toDomain(dbTicketTourEntity.tourStart),
            tourDate = keyValueMapper.toDomain(dbTicketTourEntity.tourDate),
            expireDate = keyValueMapper.toDomain(dbTicketTourEntity.expireDate),
            extraInfo = keyValueMapper.toDomain(dbTicketTourEntity.extraInfo),
        )
    }

    fun toDbEntity(tour: Ticket.Tour): DBTicketTourEntity {
        return DBTicketTourEntity(
            title = tour.title,
            location = tour.location,
            entrance = keyValueMapper.toDbEntity(tour.entrance),
            tourStart = keyValueMapper.toDbEntity(tour.tourStart),
            tourDate = keyValueMapper.toDbEntity(tour.tourDate),
            expireDate = keyValueMapper.toDbEntity(tour.expireDate),
            extraInfo = keyValueMapper.toDbEntity(tour.extraInfo),
        )
    }
}
