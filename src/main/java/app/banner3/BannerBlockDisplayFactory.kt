/*
 * Builds the home banner block display in two steps. createPlaceholder gives a loading state with
 * a sample title. mapDisplay then ends loading by copying in the item mapped from the fetched
 * banner, or no item when none came back.
 */
package app.banner3

import app.banner.mapper.BannerDisplayMapper
import app.banner.source.WeldeVexBannerBlock
import app.banner.ui.BannerBlockItemDisplay
import app.banner.ui.HomeDyBannerBlockDisplay
import javax.inject.Inject

class BannerBlockDisplayFactory @Inject constructor(
    private val bannerBlockItemDisplayMapper: BannerDisplayMapper
) {
    /**
     * A null banner stops loading and clears item, so no item is shown instead of the
     * placeholder text.
     */
    fun mapDisplay(display: HomeDyBannerBlockDisplay, banner: WeldeVexBannerBlock?): HomeDyBannerBlockDisplay =
        if (banner == null) display.copy(isLoading = false, item = null)
        else display.copy(isLoading = false, item = bannerBlockItemDisplayMapper.mapWeldeVexBanner(banner))

    /**
     * The blank id, image and link strings exist only while isLoading is true, because mapDisplay
     * replaces this whole item.
     */
    fun createPlaceholder(): HomeDyBannerBlockDisplay = HomeDyBannerBlockDisplay(
        isLoading = true,
        item = BannerBlockItemDisplay(
            id = "",
            title = "Lorem ipsum dolor sit amet consectetur adipiscing elit.",
            imageUrl = "",
            url = "",
            itemType = BannerBlockItemDisplay.BannerItemType.DY
        )
    )
}
