package ui.banner

import app.banner.source.WeldeVexBanner
import app.banner2.BannerDisplay

class WeldeVexBannerMapper {
    fun mapBanner(weldeVexBanner: WeldeVexBanner): BannerDisplay {
        val scriptUrl = weldeVexBanner.scriptUrl
        // hasScriptUrl is false for both a null and an empty script URL.
        return BannerDisplay(
            hasScriptUrl = !scriptUrl.isNullOrEmpty(),
            imageUrl = weldeVexBanner.imageUrl,
            scriptUrl = scriptUrl,
            linkUrl = weldeVexBanner.url,
        )
    }
}
