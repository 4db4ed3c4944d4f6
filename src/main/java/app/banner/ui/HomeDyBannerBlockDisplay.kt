/*
 * Pairs a loading flag with a banner item, which may be null.
 */
package app.banner.ui

data class HomeDyBannerBlockDisplay(
    val isLoading: Boolean,
    val item: BannerBlockItemDisplay?,
)
