/*
 * Clears the table through the DAO and then inserts the given list as one vararg call;
 * YouthEventDaoImpl.insertList wraps both in a transaction.
 */
package ajax.event.storage

import com.valraro.ajax.data.fixtures.model.DBAjaxYouthEventEntity
import fixtures.YouthEventDao

/** Replaces all stored youth events with the given ones. */
object YouthEventWriter {
    suspend fun insert(ajaxYouthEventDao: YouthEventDao, list: List<DBAjaxYouthEventEntity>) {
        insertWithArray(ajaxYouthEventDao, list)
    }

    suspend fun insertWithArray(ajaxYouthEventDao: YouthEventDao, list: List<DBAjaxYouthEventEntity>) {
        // Deleting first is required, or the new rows would be wiped as well.
        ajaxYouthEventDao.deleteAll()
        ajaxYouthEventDao.insertArray(*list.toTypedArray())
    }
}
