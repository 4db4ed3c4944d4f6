/*
 * Holds one banner's display flags, list position and optional image, script and link URLs.
 */
package app.banner.source

data class WeldeVexBanner(
    val isBetting: Boolean,
    val ageRestriction: Boolean,
    val position: Int,
    val imageUrl: String?,
    val scriptUrl: String?,
    val url: String?,
)
