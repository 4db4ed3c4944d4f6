package display.format

import app.source.LanguageUseCase

class LocalizedKeyMapper(private val getStringForKey: LanguageUseCase) {

    /**
     * Take a list of localized key string resources and localizes them
     */
    fun localizeKeys(keys : Array<CharSequence>): List<String> {
        // Keeps input order; each key is looked up as a plain string.
        return keys.map { getStringForKey.getString(it.toString()) }.toList()
    }

}
