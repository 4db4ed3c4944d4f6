/*
 * Reads and writes tickets grouped under their match event. getTicketDbEventById gives null when
 * no event has that id, and inserts work on whole groups, bare ticket rows or a single event row.
 */
package ajax.event.storage

import com.valraro.ajax.data.ticket.model.room.DBTicketEntity
import com.valraro.ajax.data.ticket.model.room.DBTicketMatchEventEntity
import com.valraro.ajax.data.ticket.model.room.DBTicketMatchEventWithTicketsEntity

interface TicketDao {
    suspend fun getAllTickets(): List<DBTicketMatchEventWithTicketsEntity>

    suspend fun deleteAll()

    suspend fun insertTickets(tickets: List<DBTicketMatchEventWithTicketsEntity>)

    suspend fun insertMany(list: List<DBTicketEntity>)

    suspend fun insert(entity: DBTicketMatchEventEntity)

    suspend fun getTicketDbEventById(id: String): DBTicketMatchEventWithTicketsEntity?
}
