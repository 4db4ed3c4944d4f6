package app.db.betting

import com.valraro.ajax.data.settings.model.SettingsEntity

/**
 * The match-day settings kept on the device.
 */
interface SettingsDataSource {
    suspend fun saveSettings(entity: SettingsEntity)

    suspend fun getSettings(): Result<SettingsEntity>
}
