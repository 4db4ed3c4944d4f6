/*
 * Converts Language values to and from the integer ids of the profile's preferred-language field.
 */
package app.profile.mapper2

import language.Language
import javax.inject.Inject

class PreferredLanguageMapper @Inject constructor() {

    fun languageToId(languageType: Language): Int {
        return when (languageType) {
            Language.DUTCH -> 1
            Language.ENGLISH -> 2
        }
    }

    /**
     * This is not a strict inverse of languageToId: languageToId(idToLanguage(7)) gives 1.
     */
    fun idToLanguage(id: Int?): Language {
        return when (id) {
            1 -> Language.DUTCH
            2 -> Language.ENGLISH
            else -> {
                // Unknown or missing ids default to Dutch
                Language.DUTCH
            }
        }
    }
}
