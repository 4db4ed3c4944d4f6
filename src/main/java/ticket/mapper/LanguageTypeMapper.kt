/*
 * Maps Language to its key and back; only the exact string "en-US" reads as ENGLISH, and every
 * other key, empty included, becomes DUTCH.
 */
package ticket.mapper

import language.Language
import javax.inject.Inject

class LanguageTypeMapper @Inject constructor() {
    fun toKey(languageType: Language) = languageType.key
    fun toLanguageType(key: String): Language {
        return when (key) {
            "en-US" -> Language.ENGLISH
            else -> Language.DUTCH
        }
    }
}
