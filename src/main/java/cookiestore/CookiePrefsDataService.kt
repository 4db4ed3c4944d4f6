/*
 * Stores the cookie consent in Preferences DataStore as one JSON string under a single key, and
 * reads it back.
 */
package cookiestore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.valraro.ajax.data.coockieprefs.model.CookiePrefsEntity
import datastore.getValue
import datastore.setValue
import kotlinx.serialization.json.Json

/**
 * Keeps the cookie consent as one JSON entity; nothing stored reads as null.
 */
class CookiePrefsDataService(
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
) {
    /**
     * Encoding or DataStore write errors come back as a failed Result instead of being thrown to
     * the caller.
     */
    suspend fun saveCookiePrefs(entity: CookiePrefsEntity): Result<Unit> = runCatching {
        dataStore.setValue(COOKIE_PREFS_KEY, json.encodeToString(CookiePrefsEntity.serializer(), entity))
    }

    suspend fun getCookiePrefs(): Result<CookiePrefsEntity?> = runCatching {
        // A stored string that no longer decodes gives a failed Result, not null.
        dataStore.getValue(COOKIE_PREFS_KEY)?.let { json.decodeFromString(CookiePrefsEntity.serializer(), it) }
    }

    private companion object {
        val COOKIE_PREFS_KEY = stringPreferencesKey("cookie_prefs")
    }
}
