package app.banner.source

/**
 * The page type sent as context.page.type of a choose request.
 */
enum class WeldeVexType(val stringValue: String) {
    HOMEPAGE("HOMEPAGE"),
    CATEGORY("CATEGORY"),
    PRODUCT("PRODUCT"),
}
