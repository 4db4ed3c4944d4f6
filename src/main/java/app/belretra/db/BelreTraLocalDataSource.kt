/*
 * Loads and saves the first stored config through the DAO from AppDatabase, converting between
 * database and network forms with BelreTraMapper. Loading returns a Result: a DAO exception and an
 * empty table both become NoLocalConfigFoundException, and mapping errors end up in the failure.
 * Saving logs and swallows errors, except coroutine cancellation.
 */
package app.belretra.db

import app.ajax.mapper.BelreTraMapper
import belretra.DBBelreTraEntityWithLocales
import com.valraro.ajax.data.belretra.error.NoLocalConfigFoundException
import com.valraro.ajax.data.belretra.model.net.BelreTraEntity
import com.valraro.ajax.data.component.room.AppDatabase
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger

class BelreTraLocalDataSource @Inject constructor(appDatabase: AppDatabase, dbBelreTraEntityMapper: BelreTraMapper) {
    private val database = appDatabase
    private val configMapper = dbBelreTraEntityMapper

    suspend fun loadLocalConfig() : Result<BelreTraEntity> {
        val config : DBBelreTraEntityWithLocales?
        try {
            config = database.getBelreTraDao().getFirstConfig()
        } catch (e: Exception) {
            Logger.logError(e)
            return Result.failure(NoLocalConfigFoundException(e.message))
        }
        // A null config means no row; runCatching turns a mapper exception into a failed Result
        // instead of throwing.
        config?.let {
            return config.runCatching { configMapper.toNetConfig(it) }
        }
        return Result.failure(NoLocalConfigFoundException("No config found in local DB"))
    }

    suspend fun saveConfig(ajaxEntity: BelreTraEntity) {
        try {
            database.getBelreTraDao().saveConfigWithLocales(configMapper.toDbConfig(ajaxEntity))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }
}
