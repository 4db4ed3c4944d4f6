/*
 * Pairs a banner loading flag with optional banner data, which may be null.
 */
package app.banner2

data class HomeBannerDisplay(
    val isLoading: Boolean,
    val display: BannerDisplay?
)
