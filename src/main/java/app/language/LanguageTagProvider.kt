/*
 * Reads the settings key and swaps hyphens for underscores, so "en-US" becomes "en_US".
 */
package app.language

import profile.usecase.SettingsProvider
import javax.inject.Inject

class LanguageTagProvider @Inject constructor(private val getLanguagePreference: SettingsProvider) {


    fun getLanguageTag(): String {
        return getLanguagePreference.getSettings().key.replace("-", "_")
    }
}
