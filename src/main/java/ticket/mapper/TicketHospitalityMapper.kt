/*
 * Converts a ticket's hospitality block between its stored entity and the domain
 * Ticket.Hospitality, passing each of its four fields through KeyValueEntityMapper in both
 * directions.
 */
package ticket.mapper

import app.ticket2.Ticket
import com.valraro.ajax.data.ticket.model.room.DBTicketHospitalityEntity
import javax.inject.Inject

class TicketHospitalityMapper @Inject constructor(
    private val keyValueMapper: KeyValueEntityMapper
) {
    /**
     * Mapper to Ticket.Hospitality from DBTicketHospitalityEntity.
     */
    fun toDomain(dbTicketHospitalityEntity: DBTicketHospitalityEntity): Ticket.Hospitality {
        return Ticket.Hospitality(
            description = keyValueMapper.toDomain(dbTicketHospitalityEntity.description),
            hospOpen = keyValueMapper.toDomain(dbTicketHospitalityEntity.hospOpen),
            hospStart = keyValueMapper.toDomain(dbTicketHospitalityEntity.hospStart),
            hospExtra = keyValueMapper.toDomain(dbTicketHospitalityEntity.hospExtra)
        )
    }

    fun toDbEntity(hospitality: Ticket.Hospitality): DBTicketHospitalityEntity {
        return DBTicketHospitalityEntity(
            description = keyValueMapper.toDbEntity(hospitality.description),
            hospOpen = keyValueMapper.toDbEntity(hospitality.hospOpen),
            hospStart = keyValueMapper.toDbEntity(hospitality.hospStart),
            hospExtra = keyValueMapper.toDbEntity(hospitality.hospExtra)
        )
    }
}
