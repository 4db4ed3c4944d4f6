/*
 * Stores and reads app settings in the Room database, converting between the settings model and
 * the database entity through the mapper. Both methods log failures and report them to analytics
 * under the same source label. A failed save is swallowed, while a failed read is handed back as a
 * failed Result.
 */
package app.db.betting

import analytics2.FirebaseAnalyticsLogger
import app.analytics.screen.StateEvent
import app.settings.mapper.SettingsMapper
import com.valraro.ajax.data.component.room.AppDatabase
import com.valraro.ajax.data.settings.model.SettingsEntity
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger

class SettingsLocalDataSource @Inject constructor(
    private val appDatabase: AppDatabase,
    private val analyticsRepository: FirebaseAnalyticsLogger,
    private val mapper: SettingsMapper
) : SettingsDataSource {

    /**
     * Failures are logged and reported to analytics but never rethrown, so a caller cannot tell
     * that the settings were not saved; only a cancellation goes on to the caller.
     */
    override suspend fun saveSettings(entity: SettingsEntity) {
        try {
            val settingsDao = appDatabase.getSettingsDao()
            val dbEntity = mapper.toDbEntity(entity)
            settingsDao.saveSettings(dbEntity)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.d(e, "An error occurred while trying to save settings locally")
            analyticsRepository.logStateChange(
                StateEvent.MATCHDAY_DB_SERVICE_SAVE_EXCEPTION,
                "SettingsRoomDBService",
            )
        }
    }

    override suspend fun getSettings(): Result<SettingsEntity> {
        return try {
            val settingsDao = appDatabase.getSettingsDao()
            // A DAO or mapper exception lands in the catch below.
            Result.success(mapper.toSettingsEntity(settingsDao.getSettings()))
        } catch (e: Exception) {
            Logger.d(e, "An error occurred while trying to get settings locally")
            analyticsRepository.logStateChange(
                StateEvent.MATCHDAY_DB_SERVICE_GET_EXCEPTION,
                "SettingsRoomDBService",
            )
            Result.failure(e)
        }
    }
}
