package app.ticket.db

import ajax.event.storage.TicketDao
import com.valraro.ajax.data.ticket.model.room.DBTicketMatchEventWithTicketsEntity

/**
 * A utility for saving match events and their tickets (as children) into the database.
 */
abstract class TicketMatchEventSaver {
    companion object {

        /**
         * Clears what the DAO holds, then inserts each ticket match event and hands its
         * tickets, linked to that match event, to the DAO.
         *
         * @param dao The match event DAO
         * @param events The list of ticket match events with tickets to insert
         */
        suspend fun insertTicketsWithMatchEvents(
            dao: TicketDao,
            events: List<DBTicketMatchEventWithTicketsEntity>
        ) {
            insertTicketMatchEvents(dao, events)
        }

        suspend fun insertTicketMatchEvents(
            dao: TicketDao,
            events: List<DBTicketMatchEventWithTicketsEntity>,
        ) {
            // Everything is cleared first, so the given list replaces what was stored; an empty
            // list leaves the DAO empty.
            dao.deleteAll()

            for (event in events) {
                dao.insert(event.matchEvent)

                // Each ticket takes its parent match event's id before the tickets are passed to
                // the DAO.
                event.tickets.forEach {
                    it.dbTicketMatchEventEntityId = event.matchEvent.id
                }

                dao.insertMany(event.tickets)
            }
        }


    }
}
