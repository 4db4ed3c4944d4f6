package language

/**
 * The app's languages; key is the language tag the servers and the remote config use.
 */
enum class Language(val key: String) {
    DUTCH("nl-NL"),
    ENGLISH("en-US"),
}
