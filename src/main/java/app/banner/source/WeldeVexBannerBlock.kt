package app.banner.source

/**
 * Unlike WeldeVexBanner, image is required here; only link may be null.
 */
data class WeldeVexBannerBlock(
    val id: String,
    val image: String,
    val title: String,
    val link: String?,
    val openExternally: Boolean,
    val ageRestriction: Boolean,
    val isBetting: Boolean
)
