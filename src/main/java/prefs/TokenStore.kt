/*
 * Stores the Notificare token as a string in a Preferences DataStore through the setValue and
 * getValueOrDefault helpers, using keys from a private object.
 */
package prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import datastore.getValueOrDefault
import datastore.setValue
import kotlinx.serialization.json.Json

class TokenStore(
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
) {

    suspend fun setNotificareToken(token: String) {
        dataStore.setValue(PrefsKeys.notificareTokenKey, token)
    }

    suspend fun getNotificareToken(): String {
        // Yields an empty string when no token has been stored yet.
        return dataStore.getValueOrDefault(PrefsKeys.notificareTokenKey, "")
    }

    /**
     * These key names identify the stored values, so renaming one leaves data saved under the old
     * name unread.
     */
    private object PrefsKeys {
        val notificareTokenKey = stringPreferencesKey("PrefsKeyNotificareToken")
        val autoCompletableEmailAddressesKey =
            stringPreferencesKey("PrefsKeyAutoCompletableEmailAddresses")
    }
}
