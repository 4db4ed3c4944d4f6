package home

/**
 * Nothing here enforces a minimum count; the banner list may be empty.
 */
data class HomeBannerBlockComponentDisplay(
    override val id: String,
    val bannerBlockItemDisplays: List<BannerItemDisplay>,
) : ComponentDisplay(id)
