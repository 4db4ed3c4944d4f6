package home3

import Lp.g_2
import Lp.i
import Lp.j
import com.valraro.ajax.data.home.model.component.BannerBlockComponentEntity
import com.valraro.ajax.data.home.model.component.DyBannerChildComponentEntity
import com.valraro.ajax.data.home.model.component.KotmBlockComponentEntity
import com.valraro.ajax.data.home.model.component.SponsorBlockComponentEntity
import com.valraro.ajax.data.home.model.component.UnknownBannerComponentEntity
import kotlinx.serialization.a_2
import kotlinx.serialization.json.JsonElement

object BannerBlockComponentSerializer : g_2<BannerBlockComponentEntity>(
    BannerBlockComponentEntity::class,
) {
    /**
     * Chooses the banner serializer from the "type" string. A missing type or any unlisted value
     * yields UnknownBannerComponentEntity instead of an error.
     */
    override fun a(element: JsonElement): a_2<out BannerBlockComponentEntity> {
        val type = element.i().get("type")?.j()?.a()
        // Here "DyBannerComponent" decodes to the child entity, unlike the top-level home table.
        return when (type) {
            "KotmBannerComponent" -> KotmBlockComponentEntity.serializer()
            "DyBannerComponent" -> DyBannerChildComponentEntity.serializer()
            "SponsorItemComponent" -> SponsorBlockComponentEntity.serializer()
            else -> UnknownBannerComponentEntity.serializer()
        }
    }
}
