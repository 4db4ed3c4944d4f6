/*
 * Reads the match-day flag from a preferences DataStore, passing false as the default value for
 * the read.
 */
package app.matchday2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import datastore.getValueOrDefault

class MatchDayPreferences(private val dataStore: DataStore<Preferences>) {

    suspend fun readIsMatchDay(): Boolean = dataStore.getValueOrDefault(
        key = PreferenceKeys.getIsMatchDayKey(),
        default = false
    )

    /**
     * Keeps the one boolean key in a single place, so every read uses the same key name.
     */
    private object PreferenceKeys {
        private val IsMatchDay = booleanPreferencesKey("IsMatchDay")

        fun getIsMatchDayKey(): Preferences.Key<Boolean> {
            return IsMatchDay
        }
    }

    private companion object
}
