package app.banner

import app.banner.source.WeldeVexBanner
import app.banner2.BannerDisplay
import app.banner2.HomeBannerDisplay
import ui.banner.WeldeVexBannerMapper

class BannerDisplayFactory(
    private val bannerDisplayMapper: WeldeVexBannerMapper,
) {

    /**
     * Applying always turns the home header off, even for a null banner, which leaves banner null
     * rather than the disabled default below.
     */
    fun applyBanner(display: HomeBannerDisplay, banner: WeldeVexBanner?): HomeBannerDisplay {
        return display.copy(
            isHomeHeaderEnabled = false,
            banner = banner?.let(bannerDisplayMapper::mapBanner),
        )
    }

    fun defaultDisplay(): HomeBannerDisplay {
        return HomeBannerDisplay(
            isHomeHeaderEnabled = true,
            banner = BannerDisplay(
                isEnabled = false,
                destinationId = null,
                imageRes = null,
                contentDescriptionRes = null,
            ),
        )
    }
}
