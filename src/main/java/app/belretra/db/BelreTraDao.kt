/*
 * Storage of a config record together with its locales. saveConfigWithLocales is a default method
 * that passes this DAO and the config to AjaxLocaleLinker, and getFirstConfig gives null when
 * nothing is stored.
 */
package app.belretra.db

import belretra.DBBelreTraEntityWithLocales
import com.valraro.ajax.data.belretra.model.db.DBAjaxLocaleEntity
import com.valraro.ajax.data.belretra.model.db.DBBelreTraEntity

interface BelreTraDao {
  suspend fun deleteAll()

  suspend fun saveConfigWithLocales(config: DBBelreTraEntityWithLocales) {
    AjaxLocaleLinker.insertLocales(this, config)
  }

  suspend fun getFirstConfig(): DBBelreTraEntityWithLocales?

  suspend fun insertLocale(entity: DBAjaxLocaleEntity)

  suspend fun insertConfig(entity: DBBelreTraEntity): Long
}
