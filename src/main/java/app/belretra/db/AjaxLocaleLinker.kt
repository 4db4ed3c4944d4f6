package app.belretra.db

import belretra.DBBelreTraEntityWithLocales

object AjaxLocaleLinker {
    @JvmStatic
    suspend fun insertLocales(dao: BelreTraDao, config: DBBelreTraEntityWithLocales) {
        insertLocalesWithConfig(dao, config)
    }

    // Clears the old locales, stores the config and links each locale to the new config id
    @JvmStatic
    suspend fun insertLocalesWithConfig(dao: BelreTraDao, config: DBBelreTraEntityWithLocales) {
        dao.deleteAll()
        val configId = dao.insertConfig(config.configEntity)
        for(locale in config.locales) {
            locale.dbBelreTraEntityId = configId
            dao.insertLocale(locale)
        }
    }
}
