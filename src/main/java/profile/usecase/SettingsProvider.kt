/*
 * Returns the DataSource's result directly, without suspending or transforming it.
 */
package profile.usecase

import app.source.DataSource
import javax.inject.Inject

class SettingsProvider @Inject constructor(
    private val repository: DataSource,
) {
    fun getSettings() = repository.getResult()
}
