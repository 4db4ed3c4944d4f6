/*
 * Turns banner blocks into the single BannerBlockItemDisplay model used for display. mapBanner
 * switches on the concrete BlockBase subtype, and mapWeldeVexBanner copies fields from a
 * WeldeVexBannerBlock. Only the KOTM case uses the injected Resources, resolving its localized
 * title when it maps.
 */
package app.banner.mapper

import android.content.res.Resources
import app.banner.model.BlockBase
import app.banner.model.DyBannerBlock
import app.banner.model.KotmBanner
import app.banner.model.SponsorItemBlock
import app.banner.source.WeldeVexBannerBlock
import app.banner.ui.BannerBlockItemDisplay
import app.navigation3.IconResources
import app.navigation3.StringIds
import javax.inject.Inject

class BannerDisplayMapper @Inject constructor(private val resources: Resources) {

    fun mapBanner(banner: BlockBase): BannerBlockItemDisplay {
        // Used as an expression with no else branch, so this when must cover every subtype
        // BlockBase allows. DY blocks pass only their campaign key as id; title, image and url
        // keep the display model's defaults.
        return when (banner) {
            is DyBannerBlock -> BannerBlockItemDisplay(
                id = banner.campaignKey,
                itemType = BannerBlockItemDisplay.BannerItemType.DY,
            )

            is KotmBanner -> BannerBlockItemDisplay(
                id = banner.id,
                title = resources.getString(StringIds.kotmBannerTitle),
                image = IconResources.kotm,
                itemType = BannerBlockItemDisplay.BannerItemType.KOTM,
            )

            is SponsorItemBlock -> BannerBlockItemDisplay(
                id = banner.id,
                title = banner.title,
                imageUrl = banner.imageUrl,
                url = banner.url,
                externalOpen = banner.externalOpen,
                itemType = BannerBlockItemDisplay.BannerItemType.SPONSOR,
            )
        }
    }

    /**
     * Renames image to imageUrl, link to url and openExternally to externalOpen. The result is
     * tagged with the DY item type, the same as DyBannerBlock in mapBanner.
     */
    fun mapWeldeVexBanner(weldeVexBannerBlock: WeldeVexBannerBlock): BannerBlockItemDisplay {
        return BannerBlockItemDisplay(
            id = weldeVexBannerBlock.id,
            title = weldeVexBannerBlock.title,
            imageUrl = weldeVexBannerBlock.image,
            url = weldeVexBannerBlock.link,
            externalOpen = weldeVexBannerBlock.openExternally,
            itemType = BannerBlockItemDisplay.BannerItemType.DY,
        )
    }
}
