/*
 * Lets callers save and read TicketMatchEvent domain objects through the Room ticket DAO, with the
 * mapper converting between domain and database forms. Each DAO call sits in a try block: a
 * failure is logged and reported to analytics as a StateEvent named with TAG. Write failures are
 * swallowed, while read failures come back as Result.failure.
 */
package app.ticket.db

import analytics2.FirebaseAnalyticsLogger
import app.analytics.screen.StateEvent
import app.ticket2.TicketMatchEvent
import com.valraro.ajax.data.component.room.AppDatabase
import logging.Logger
import ticket.mapper.TicketMatchEventMapper
import javax.inject.Inject

/**
 * Reads and writes tickets in the local database, logging and reporting any failure.
 */
class TicketDbService @Inject constructor(
    private val appDatabase: AppDatabase,
    private val dbTicketEntityMapper: TicketMatchEventMapper,
    private val analyticsRepository: FirebaseAnalyticsLogger,
) {
    private companion object{
        const val TAG = "TicketDBService"
    }


    suspend fun saveTickets(tickets: List<TicketMatchEvent>?) {
        // A null or empty list triggers deleteAll instead of an insert, so saving listOf() clears
        // the stored tickets rather than leaving them unchanged.
        if (tickets == null || tickets.isEmpty()){
            try {
                appDatabase.getTicketDao().deleteAll()
            } catch (e: Exception) {
                Logger.d(throwable = e, message = "An error occurred while trying to delete all tickets locally")
                analyticsRepository.logStateChange(
                    state = StateEvent.TICKET_DB_SERVICE_DELETE_ALL_EXCEPTION,
                    stateName = TAG
                )
            }
            // Returning here keeps an empty list away from the mapper and insertTickets.
            return
        }

        // Mapping sits inside the try, so a mapper exception is caught too; nothing is rethrown,
        // so the caller cannot tell that a save failed.
        try {
            val dbEvents = dbTicketEntityMapper.toDbEvents(events = tickets)
            appDatabase.getTicketDao().insertTickets(tickets = dbEvents)
        } catch (e: Exception) {
            Logger.d(throwable = e, message = "An error occurred while trying to save tickets: $tickets locally")
            analyticsRepository.logStateChange(
                state = StateEvent.TICKET_DB_SERVICE_SAVE_EXCEPTION,
                stateName = TAG
            )
        }
    }

    suspend fun getAllTickets(): Result<List<TicketMatchEvent>> {
        val dbEvents = try {
            appDatabase.getTicketDao().getAllTickets()
        } catch (e: Exception) {
            Logger.d(throwable = e, message = "An error occured while trying to get tickets locally")
            analyticsRepository.logStateChange(
                state = StateEvent.TICKET_DB_SERVICE_GET_EXCEPTION,
                stateName = TAG
            )

            return Result.failure(e)
        }
        // Mapping happens outside the try, so a mapper exception here propagates instead of
        // becoming Result.failure.
        return Result.success(dbTicketEntityMapper.toDomainEvents(dbEvents))
    }

    suspend fun getTicketMatchEvent(id: String): Result<TicketMatchEvent?> {
        val ticketMatchEventWithTicket = try {
            appDatabase.getTicketDao().getTicketDbEventById(id = id)
        } catch (e: Exception) {
            Logger.d(throwable = e, message = "An error occured while trying to get tickets locally")
            analyticsRepository.logStateChange(
                state = StateEvent.TICKET_DB_SERVICE_GET_EXCEPTION,
                stateName = TAG
            )
            return Result.failure(e)
        }
        // Only DAO exceptions become failures; the mapper's result, which may be null, is wrapped
        // in success.
        return Result.success(dbTicketEntityMapper.toDomainEvent(ticketMatchEventWithTicket))
    }
}
