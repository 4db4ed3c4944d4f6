package home

/**
 * Sub-pages reported to Dynamic Yield by their text.
 */
enum class YouthEventDao(val stringValue: String) {
    RADIO("Radio"),
}
