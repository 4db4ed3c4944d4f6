package ui.banner

import app.banner.source.WeldeVexBanner
import app.banner2.BannerDisplay
import javax.inject.Inject

class WeldeVexBannerMapper @Inject constructor() {
    fun mapBanner(weldeVexBanner: WeldeVexBanner): BannerDisplay {
        val scriptUrl = weldeVexBanner.scriptUrl
        // isScriptBanner is false for both a null and an empty script URL.
        return BannerDisplay(
            isScriptBanner = !scriptUrl.isNullOrEmpty(),
            imageUrl = weldeVexBanner.imageUrl,
            scriptUrl = scriptUrl,
            bannerUrl = weldeVexBanner.url,
        )
    }
}
