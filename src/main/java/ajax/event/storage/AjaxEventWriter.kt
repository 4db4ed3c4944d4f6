/*
 * Replaces the stored events with a given list by deleting everything through the DAO and then
 * inserting the new entries.
 */
package ajax.event.storage

import com.valraro.ajax.data.fixtures.model.DBAjaxEventEntity

object AjaxEventWriter {
	suspend fun insertEvents(dao: AjaxEventDao, events: List<DBAjaxEventEntity>) {
		insertEventsInternal(dao, events)
	}

	suspend fun insertEventsInternal(dao: AjaxEventDao, events: List<DBAjaxEventEntity>) {
		// Deletion runs first, so rows not in the new list are gone and the table ends up holding
		// only the given events; an empty list leaves it empty.
		dao.deleteAllEvents()
		dao.insertEventArray(*events.toTypedArray())
	}
}
