package home

/**
 * Sub-pages reported to Dynamic Yield by their text.
 */
enum class YouthEventDao(val stringValue: String) {
    RADIO("Radio"),
    KING_OF_THE_MATCH("KingOfTheMatch"),
}
