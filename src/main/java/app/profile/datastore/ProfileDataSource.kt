/*
 * Keeps profile preferences in a Preferences DataStore: whether to ask for background permission,
 * the chosen language, a user verification state and a profile-modified-on string. Each setter and
 * getter pair reads and writes one key from PreferenceKeys. The I/O goes through the setValue,
 * getValue, getValueOrDefault and removeValue helpers. Every operation suspends, so it must be
 * called from a coroutine.
 */
package app.profile.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import datastore.getValue
import datastore.getValueOrDefault
import datastore.removeValue
import datastore.setValue

class ProfileDataSource(
    profileDataStore: DataStore<Preferences>
) {
    private val dataStore = profileDataStore

    private companion object

    /**
     * The keys are private and reached only through these functions, so each stored name appears
     * once. Changing a name string would leave values saved under the old name unread.
     */
    private object PreferenceKeys {
        private val askForBackgroundKey = booleanPreferencesKey("askForBackgroundPermission")

        private val languageKey = stringPreferencesKey("LanguagePreference")

        private val userVerificationStateKey = intPreferencesKey("UserVerificationStatePreference")

        private val profileModifiedOnKey = stringPreferencesKey("ProfileModifiedOnPreference")

        fun askForBackgroundPermissionKey(): Preferences.Key<Boolean> {
            return askForBackgroundKey
        }

        fun languageKeyValue(): Preferences.Key<String> {
            return languageKey
        }

        fun userVerificationStateKeyValue(): Preferences.Key<Int> {
            return userVerificationStateKey
        }

        fun profileModifiedOnKeyValue(): Preferences.Key<String> {
            return profileModifiedOnKey
        }
    }

    suspend fun setAskForBackgroundPermission(showPrompt: Boolean) {
        dataStore.setValue(PreferenceKeys.askForBackgroundPermissionKey(), showPrompt)
    }

    /**
     * Returns true when nothing has been saved yet, so the prompt is on until
     * setAskForBackgroundPermission(false) is stored.
     */
    suspend fun getAskForBackgroundPermission() =
        dataStore.getValueOrDefault(PreferenceKeys.askForBackgroundPermissionKey(), true)

    suspend fun setLanguage(language: String) {
        dataStore.setValue(
            PreferenceKeys.languageKeyValue(),
            language
        )
    }

    /**
     * Unlike the Boolean and Int getters, this one passes no default, so the result for an unsaved
     * language depends on what getValue returns for a missing key.
     */
    suspend fun getLanguage() = dataStore.getValue(PreferenceKeys.languageKeyValue())

    suspend fun setUserVerificationState(state: Int) {
        dataStore.setValue(PreferenceKeys.userVerificationStateKeyValue(), state)
    }

    /**
     * Returns -1 when no state is stored, which covers both a fresh store and a store right after
     * clearUserVerificationState.
     */
    suspend fun getUserVerificationState() = dataStore.getValueOrDefault(
        PreferenceKeys.userVerificationStateKeyValue(), -1
    )

    suspend fun setProfileModifiedOn(profileModifiedOn: String) {
        dataStore.setValue(PreferenceKeys.profileModifiedOnKeyValue(), profileModifiedOn)
    }

    suspend fun getProfileModifiedOn() =
        dataStore.getValue(PreferenceKeys.profileModifiedOnKeyValue())

    /**
     * Removes the key instead of writing a value, so the next getUserVerificationState falls back
     * to -1.
     */
    suspend fun clearUserVerificationState() {
        dataStore.removeValue(PreferenceKeys.userVerificationStateKeyValue())
    }

}
