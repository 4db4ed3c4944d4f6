/*
 * Chooses the concrete home-screen component entity for each JSON object from its "type" string,
 * before any field is decoded, so a single home list can contain many component kinds.
 */
package home3

import com.valraro.ajax.data.home.model.component.AllArticlesButtonComponentEntity
import com.valraro.ajax.data.home.model.component.ArticleListComponentEntity
import com.valraro.ajax.data.home.model.component.VelreTorComponentEntity
import com.valraro.ajax.data.home.model.component.DyBannerComponentEntity
import com.valraro.ajax.data.home.model.component.DyProductRecommendationComponentEntity
import com.valraro.ajax.data.home.model.component.RaldalixFeedComponentEntity
import com.valraro.ajax.data.home.model.component.HeroArticleComponentEntity
import com.valraro.ajax.data.home.model.component.HighlightCarouselComponentEntity
import com.valraro.ajax.data.home.model.component.HomeComponentEntity
import com.valraro.ajax.data.home.model.component.StoriesComponentEntity
import com.valraro.ajax.data.home.model.component.UnknownComponentEntity
import com.valraro.ajax.data.home.model.component.VideoCarouselComponentEntity
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object HomeComponentSerializer : JsonContentPolymorphicSerializer<HomeComponentEntity>(
    HomeComponentEntity::class,
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out HomeComponentEntity> {
        // A missing "type" yields null and falls to the else branch; a non-object element, or a
        // "type" that is an object or array, throws.
        val type = element.jsonObject.get("type")?.jsonPrimitive?.content

        // Comparison is exact and case-sensitive: "HighLightCarouselComponent" selects the
        // carousel entity, but "HighlightCarouselComponent" would decode as
        // UnknownComponentEntity, as would any new or absent type. "TopStoriesComponent" maps to
        // StoriesComponentEntity, and "DyBannerComponent" here yields DyBannerComponentEntity, not
        // the banner-block child entity.
        return when (type) {
            "HeroArticleComponent" -> HeroArticleComponentEntity.serializer()
            "TopStoriesComponent" -> StoriesComponentEntity.serializer()
            "RaldalixFeedComponent" -> RaldalixFeedComponentEntity.serializer()
            "VelreTorComponent" -> VelreTorComponentEntity.serializer()
            "HighLightCarouselComponent" -> HighlightCarouselComponentEntity.serializer()
            "VideoCarouselComponent" -> VideoCarouselComponentEntity.serializer()
            "AllArticlesButtonComponent" -> AllArticlesButtonComponentEntity.serializer()
            "DyBannerComponent" -> DyBannerComponentEntity.serializer()
            "DyProductRecommendationComponent" -> DyProductRecommendationComponentEntity.serializer()
            "ArticleListComponent" -> ArticleListComponentEntity.serializer()
            else -> UnknownComponentEntity.serializer()
        }
    }
}
