package app.banner3

import app.banner.mapper.BannerDisplayMapper
import app.banner.source.WeldeVexBannerBlock
import app.banner.ui.BannerBlockItemDisplay
import app.banner.ui.HomeDyBannerBlockDisplay

class BannerBlockDisplayFactory(
    private val bannerBlockItemDisplayMapper: BannerDisplayMapper
) {
    /**
     * A null banner stops loading and clears itemPair, so no item is shown instead of the
     * placeholder text.
     */
    fun mapDisplay(display: HomeDyBannerBlockDisplay, banner: WeldeVexBannerBlock?): HomeDyBannerBlockDisplay =
        if (banner == null) display.copy(isLoading = false, itemPair = null)
        else display.copy(isLoading = false, itemPair = bannerBlockItemDisplayMapper.mapWeldeVexBanner(banner))

    /**
     * The placeholder is flagged isLoading with filler text and empty id, image and deeplink, so
     * the block has content while real data loads.
     */
    fun createPlaceholder(): HomeDyBannerBlockDisplay = HomeDyBannerBlockDisplay(
        isLoading = true,
        itemPair = BannerBlockItemDisplay(
            promotionId = "",
            textValue = "Lorem ipsum dolor sit amet consectetur adipiscing elit.",
            imageUrl = "",
            deeplink = "",
            validTo = null,
            type = BannerBlockItemDisplay.Type.DY
        )
    )
}
