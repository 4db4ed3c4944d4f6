/*
 * Reads the stored settings entity and saves a replacement for it.
 */
package ajax.event.storage

import com.valraro.ajax.data.settings.model.DBSettingsEntity

interface SettingsDao {
    suspend fun getSettings(): DBSettingsEntity

    suspend fun saveSettings(entity: DBSettingsEntity)
}
