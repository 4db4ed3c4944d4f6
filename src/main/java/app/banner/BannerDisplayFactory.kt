package app.banner

import app.banner.source.WeldeVexBanner
import app.banner2.BannerDisplay
import app.banner2.HomeBannerDisplay
import ui.banner.WeldeVexBannerMapper
import javax.inject.Inject

class BannerDisplayFactory @Inject constructor(
    private val bannerDisplayMapper: WeldeVexBannerMapper,
) {

    /**
     * Applying always ends loading, even for a null banner, which leaves display null rather than
     * the empty default below.
     */
    fun applyBanner(display: HomeBannerDisplay, banner: WeldeVexBanner?): HomeBannerDisplay {
        return display.copy(
            isLoading = false,
            display = banner?.let(bannerDisplayMapper::mapBanner),
        )
    }

    fun defaultDisplay(): HomeBannerDisplay {
        return HomeBannerDisplay(
            isLoading = true,
            display = BannerDisplay(
                isScriptBanner = false,
                imageUrl = null,
                scriptUrl = null,
                bannerUrl = null,
            ),
        )
    }
}
