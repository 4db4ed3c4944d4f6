/*
 * Picks the concrete banner entity for each JSON object by reading its "type" string before
 * decoding, so one list can mix banner kinds.
 */
package home3

import com.valraro.ajax.data.home.model.component.BannerBlockComponentEntity
import com.valraro.ajax.data.home.model.component.DyBannerChildComponentEntity
import com.valraro.ajax.data.home.model.component.KotmBlockComponentEntity
import com.valraro.ajax.data.home.model.component.SponsorBlockComponentEntity
import com.valraro.ajax.data.home.model.component.UnknownBannerComponentEntity
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object BannerBlockComponentSerializer : JsonContentPolymorphicSerializer<BannerBlockComponentEntity>(
    BannerBlockComponentEntity::class,
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out BannerBlockComponentEntity> {
        // A missing "type" gives null here, but a non-object element, or a "type" that is an
        // object or array, throws instead.
        val type = element.jsonObject.get("type")?.jsonPrimitive?.content
        // Matching is exact and case-sensitive, and any unmatched or absent type decodes as
        // UnknownBannerComponentEntity rather than failing the whole list; "DyBannerComponent"
        // maps to the child entity here.
        return when (type) {
            "KotmBannerComponent" -> KotmBlockComponentEntity.serializer()
            "DyBannerComponent" -> DyBannerChildComponentEntity.serializer()
            "SponsorItemComponent" -> SponsorBlockComponentEntity.serializer()
            else -> UnknownBannerComponentEntity.serializer()
        }
    }
}
