/*
 * Reads and writes each team's stored events in the Room database, choosing a DAO by Team value
 * and converting between rows and Event through EventEntityMapper. Loading wraps the DAO read in a
 * Result, logging the exception and returning a failure when the read throws. Saving replaces a
 * team's rows with the mapped list, or clears them when the list is null or empty. Save errors are
 * only logged, except cancellation, which is rethrown.
 */
package ajax.event.storage

import com.valraro.ajax.data.component.room.AppDatabase
import data.mapper.EventEntityMapper
import events.Event
import events.Team
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger

class AjaxEventLocalDataSource @Inject constructor(
    private val appDatabase: AppDatabase,
    private val dbEventEntityMapper: EventEntityMapper
) {

    suspend fun loadEventsByType(type: Team): Result<List<Event>> {
        // The when has no else branch, so adding a Team value means adding a branch here and in
        // both when blocks of saveEventsLocally.
        return when (type) {
            Team.AJAX_1 -> {
                // The return inside catch leaves loadEventsByType at once, so the mapper only runs
                // after a successful read; an exception thrown by the mapper is outside the try
                // and reaches the caller.
                val events = try {
                    appDatabase.ajaxEventDao.getAllEvents()
                } catch (e: Exception) {
                    Logger.d(e, "ajaxEventDao")
                    return Result.failure(e)
                }
                    .run { dbEventEntityMapper.mapAjaxEvents(this) }
                Result.success(events)
            }

            Team.AJAX_WOMEN -> {
                val events = try {
                    appDatabase.womenEventDao.getAll()
                } catch (e: Exception) {
                    Logger.d(e, "ajaxWomenEventDao")
                    return Result.failure(e)
                }
                    .run { dbEventEntityMapper.mapAjaxWomenEvents(this) }
                Result.success(events)
            }


            Team.AJAX_YOUTH -> {
                val events = try {
                    appDatabase.youthEventDao.getAll()
                } catch (e: Exception) {
                    Logger.d(e, "ajaxYouthEventDao")
                    return Result.failure(e)
                }
                    .run { dbEventEntityMapper.mapAjaxYouthEvents(this) }
                Result.success(events)
            }
        }
    }

    suspend fun saveEventsLocally(events: List<Event>?, type: Team) {
        try {
            if (!events.isNullOrEmpty()) {
                when (type) {
                    Team.AJAX_1 -> {
                        // The dao deletes the rows already stored before inserting.
                        appDatabase.ajaxEventDao.insertEventList(dbEventEntityMapper.mapToDB(events))
                    }

                    Team.AJAX_WOMEN -> {
                        appDatabase.womenEventDao.insertList(dbEventEntityMapper.mapAjaxWomenEventsToDB(events))
                    }

                    Team.AJAX_YOUTH -> {
                        appDatabase.youthEventDao.insertList(dbEventEntityMapper.mapAjaxYouthEventsToDB(events))
                    }
                }
            } else {
                // A missing or empty list clears the stored events of that team
                when (type) {
                    Team.AJAX_1 -> appDatabase.ajaxEventDao.deleteAllEvents()
                    Team.AJAX_WOMEN -> appDatabase.womenEventDao.deleteAll()
                    Team.AJAX_YOUTH -> appDatabase.youthEventDao.deleteAll()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Because failures end here, the caller cannot tell whether the save or clear took
            // place.
            Logger.d(e, "saveEventsLocally")
        }
    }
}
