/*
 * Replaces all stored women's events with a given list, deleting every existing row before
 * inserting the new ones through the DAO.
 */
package ajax.event.storage

import com.valraro.ajax.data.fixtures.model.DBAjaxWomenEventEntity
import fixtures.WomenEventDao

object AjaxWomenEventWriter {
	suspend fun insertEvents(dao: WomenEventDao, events: List<DBAjaxWomenEventEntity>) {
		insertEventsInternal(dao, events)
	}

	suspend fun insertEventsInternal(dao: WomenEventDao, events: List<DBAjaxWomenEventEntity>) {
		dao.deleteAll()
		dao.insertArray(*events.toTypedArray())
	}
}
