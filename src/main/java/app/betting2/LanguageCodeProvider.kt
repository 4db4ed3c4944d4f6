/*
 * Maps the stored language setting to a locale tag: Dutch gives nl_NL, English gives en_US, and
 * every other setting falls to the else branch.
 */
package app.betting2

import language.Language
import profile.usecase.SettingsProvider
import javax.inject.Inject

/**
 * Provides the locale code of the preferred language
 */
class LanguageCodeProvider @Inject constructor(
    private val getLanguagePreference: SettingsProvider,
) {
    fun localeTag(): String {
        return when (getLanguagePreference.getSettings()) {
            Language.DUTCH -> "nl_NL"
            Language.ENGLISH -> "en_US"
            else -> ""
        }
    }
}
