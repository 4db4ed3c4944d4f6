/*
 * Converts between language keys and Language values, with the device locale deciding keys that
 * match neither language.
 */
package app.locale

import java.util.Locale
import language.Language
import javax.inject.Inject

class LanguageResolver @Inject constructor() {

    fun languageFromKey(langKey: String?): Language =
        when {
            langKey == Language.DUTCH.key -> Language.DUTCH
            langKey == Language.ENGLISH.key -> Language.ENGLISH
            // For a null or unknown key, a default locale of "en" gives ENGLISH, and any other,
            // such as "fr", gives DUTCH.
            Locale.getDefault().language == "en" -> Language.ENGLISH
            else -> Language.DUTCH
        }

    fun keyOf(language: Language): String =
        when (language) {
            Language.DUTCH -> Language.DUTCH.key
            Language.ENGLISH -> Language.ENGLISH.key
        }

    companion object
}
