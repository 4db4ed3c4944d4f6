package profile.usecase

import app.source.DataSource

class SettingsProvider(
    private val repository: DataSource,
) {
    /**
     * Not suspending; the getResult value is returned unchanged.
     */
    fun getSettings() = repository.getResult()
}
