/*
 * Maps a banner container entity to a component whose banners mix three block types, chosen by the
 * runtime type of each entry. Each entry is converted inside runCatching, so an entry that fails
 * its checks is dropped instead of failing the whole container. The container id is checked
 * outside that guard, so a failure there is not caught.
 */
package app.home.mapper

import app.banner.model.DyBannerBlock
import app.banner.model.KotmBanner
import app.banner.model.SponsorItemBlock
import app.page.component.VelreTorComponent
import app.util3.checkNotNull
import app.util3.checkNotNullWithMessage
import com.valraro.ajax.data.home.model.component.VelreTorEntity
import com.valraro.ajax.data.home.model.component.DyBannerChildComponentEntity
import com.valraro.ajax.data.home.model.component.KotmBlockComponentEntity
import com.valraro.ajax.data.home.model.component.SponsorBlockComponentEntity
import com.valraro.ajax.data.home.model.component.UnknownBannerComponentEntity
import javax.inject.Inject

class VelreTorMapper @Inject constructor() {
    fun map(entity: VelreTorEntity): VelreTorComponent {
        // Null entries are removed before conversion, and mapNotNull then drops every entry whose
        // conversion returned null or threw.
        return VelreTorComponent(
            id = entity.id.checkNotNullWithMessage { "entity.id" },
            banners = entity.entries.orEmpty().filterNotNull().mapNotNull { bannerChild ->
                runCatching {
                    // Each branch reads its nested component through safe calls, so a null
                    // component passes a null id to checkNotNull. Only the id is required. Sponsor
                    // flags default to false, and its image, url and title default to empty
                    // strings.
                    when (bannerChild) {
                        is DyBannerChildComponentEntity -> bannerChild.component.let { posBannerEntity ->
                            DyBannerBlock(posBannerEntity?.id.checkNotNull(), posBannerEntity?.dyCampaignKey.checkNotNull())
                        }

                        is SponsorBlockComponentEntity -> bannerChild.component.let { posBannerEntity ->
                            SponsorItemBlock(
                                id = posBannerEntity?.id.checkNotNull(),
                                active = posBannerEntity?.active ?: false,
                                externalOpen = posBannerEntity?.externalOpen ?: false,
                                imageUrl = posBannerEntity?.image.orEmpty(),
                                url = posBannerEntity?.url.orEmpty(),
                                title = posBannerEntity?.title.orEmpty(),
                            )
                        }

                        is KotmBlockComponentEntity -> bannerChild.component.let { kotmBannerEntity ->
                            KotmBanner(id = kotmBannerEntity?.id.checkNotNull())
                        }
                        // Matched by equality, not by type. Unknown entries become null and are
                        // dropped, just like failed ones.
                        UnknownBannerComponentEntity -> null
                    }
                }.getOrNull()
            }
        )
    }
}
