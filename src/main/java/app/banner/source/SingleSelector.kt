package app.banner.source

/**
 * Page context with one value (a product page's id).
 */
data class SingleSelector(
    val value: String
) : WeldeVexData()
