package app.banner.source

/**
 * Both fields have defaults, so WeldeVexDataEvbevel() takes no arguments.
 */
data class WeldeVexDataEvbevel(
    val page: String = "Evbevel",
    val subPage: String = "Shop"
) : WeldeVexData()
