package home

/**
 * The home page's sub-pages that report their own page view.
 */
enum class HomeSubPage(val stringValue: String) {
    RADIO("Radio"),
}
