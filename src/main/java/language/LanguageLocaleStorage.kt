package language

class LanguageLocaleStorage() {

    /**
     * Held in memory only, so it stays null until store() or a download sets it.
     */
    var language: String? = null
}
