/*
 * Declares suspend operations for writing a list or array of event entities, deleting all events
 * and reading every event back.
 */
package ajax.event.storage

import com.valraro.ajax.data.fixtures.model.DBAjaxEventEntity

interface AjaxEventDao {
	suspend fun insertEventList(value: List<DBAjaxEventEntity>)

	suspend fun insertEventArray(vararg `value`: DBAjaxEventEntity)

	suspend fun deleteAllEvents()

	suspend fun getAllEvents(): List<DBAjaxEventEntity>
}
