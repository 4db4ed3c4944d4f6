/*
 * Converts a ticket's parking block between its stored entity and the domain Ticket.Parking,
 * passing each of its five fields through KeyValueEntityMapper in both directions under the same
 * names.
 */
package ticket.mapper

import app.ticket2.Ticket
import com.valraro.ajax.data.ticket.model.room.DBTicketParkingEntity
import javax.inject.Inject

class TicketParkingMapper @Inject constructor(
    private val keyValueMapper: KeyValueEntityMapper
) {
    /**
     * Mapper to Ticket.Parking from DBTicketParkingEntity.
     */
    fun toDomain(dbTicketParkingEntity: DBTicketParkingEntity): Ticket.Parking {
        return Ticket.Parking(
            areaDetails = keyValueMapper.toDomain(dbTicketParkingEntity.areaDetails),
            address = keyValueMapper.toDomain(dbTicketParkingEntity.address),
            postalCode = keyValueMapper.toDomain(dbTicketParkingEntity.postalCode),
            parkOpen = keyValueMapper.toDomain(dbTicketParkingEntity.parkOpen),
            conditions = keyValueMapper.toDomain(dbTicketParkingEntity.conditions),
        )
    }

    fun toDbEntity(parking: Ticket.Parking): DBTicketParkingEntity {
        return DBTicketParkingEntity(
            areaDetails = keyValueMapper.toDbEntity(parking.areaDetails),
            address = keyValueMapper.toDbEntity(parking.address),
            postalCode = keyValueMapper.toDbEntity(parking.postalCode),
            parkOpen = keyValueMapper.toDbEntity(parking.parkOpen),
            conditions = keyValueMapper.toDbEntity(parking.conditions)
        )
    }
}
