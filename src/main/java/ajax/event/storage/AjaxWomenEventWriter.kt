package ajax.event.storage

import com.valraro.ajax.data.fixtures.model.DBAjaxWomenEventEntity

object AjaxWomenEventWriter {
	suspend fun insertEvents(dao: ConfigDao, events: List<DBAjaxWomenEventEntity>) {
		insertEventsInternal(dao, events)
	}

	suspend fun insertEventsInternal(dao: ConfigDao, events: List<DBAjaxWomenEventEntity>) {
		// The table ends up holding exactly the given list; an empty list clears it.
		dao.deleteAll()
		dao.insertArray(*events.toTypedArray())
	}
}
