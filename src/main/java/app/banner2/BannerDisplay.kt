/*
 * Immutable banner data: a script flag plus optional image, script and banner links.
 */
package app.banner2

data class BannerDisplay(
    val isScriptBanner: Boolean,
    val imageUrl: String?,
    val scriptUrl: String?,
    val bannerUrl: String?
)
