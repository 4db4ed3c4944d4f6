/*
 * Builds the home display for a VelreTorComponent, keeping its id and mapping each banner through
 * BannerDisplayMapper.
 */
package app.home.display

import app.banner.mapper.BannerDisplayMapper
import app.page.component.VelreTorComponent
import home.HomeBannerBlockComponentDisplay
import javax.inject.Inject

class HomeBannerBlockComponentDisplayMapper @Inject constructor(
    private val bannerBlockItemDisplayMapper: BannerDisplayMapper,
) {
    /**
     * Banner order is preserved; an empty banner list gives a display with no items.
     */
    fun toBannerBlockDisplay(component: VelreTorComponent): HomeBannerBlockComponentDisplay {
        return HomeBannerBlockComponentDisplay(
            id = component.id,
            bannerBlockItemDisplays = component.banners.map { bannerBlockItemDisplayMapper.mapBanner(it) },
        )
    }

}
