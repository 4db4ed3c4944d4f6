/*
 * Turns the list of home screen component entities into page components, keeping their input
 * order. Each entity's subtype selects one of the injected mappers, and that mapper receives the
 * entity's inner component; the result is simply the collected mapper outputs. Entries that are
 * null, that have a null inner component, or that are stories or unknown are dropped rather than
 * causing a failure. No state is kept between calls, so the same instance can map any number of
 * lists.
 */
package app.home.mapping

import app.home.mapper.AllArticlesButtonMapper
import app.home.mapper.ArticleListMapper
import app.home.mapper.VelreTorMapper
import app.home.mapper.DyBannerMapper
import app.home.mapper.DyProductRecommendationMapper
import app.home.mapper.RaldalixFeedMapper
import app.home.mapper.HeroArticleMapper
import app.home.mapper.HighlightCarouselMapper
import app.home.mapper.StoriesComponentMapper
import app.home.mapper.VideoCarouselMapper
import app.page.component.PageComponent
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
import javax.inject.Inject

/**
 * Every mapper is supplied through the injected constructor, so supporting a new component kind
 * means adding a parameter here and a branch in mapComponents.
 */
class HomeComponentMapper @Inject constructor(
    private val articleListComponentMapper: ArticleListMapper,
    private val allArticlesButtonComponentMapper: AllArticlesButtonMapper,
    private val raldalixFeedComponentMapper: RaldalixFeedMapper,
    private val heroArticleComponentMapper: HeroArticleMapper,
    private val videoCarouselComponentMapper: VideoCarouselMapper,
    private val highlightCarouselComponentMapper: HighlightCarouselMapper,
    private val dyBannerComponentMapper: DyBannerMapper,
    private val velreTorComponentMapper: VelreTorMapper,
    private val dyProductRecommendationComponentMapper: DyProductRecommendationMapper,
    private val storiesComponentMapper: StoriesComponentMapper
) {
    /**
     * Example: for [HeroArticle with component h, null, Stories, ArticleList with a null
     * component], filterNotNull removes the null, the last two branches yield null and mapNotNull
     * drops them, so the result is the single item heroArticleComponentMapper.map(h). An empty
     * input gives an empty list.
     */
    fun mapComponents(homeEntity: List<HomeComponentEntity?>): List<PageComponent> =
        homeEntity.filterNotNull()
            .mapNotNull {
                // The when is used as a value and has no else branch, so the compiler requires
                // every HomeComponentEntity subtype to be covered; a new entity type will not
                // compile until it gets a branch here.
                when (it) {
                    is AllArticlesButtonComponentEntity -> it.component?.let { component ->
                        allArticlesButtonComponentMapper.map(component)
                    }
                    is RaldalixFeedComponentEntity -> it.component?.let { component ->
                        raldalixFeedComponentMapper.map(component)
                    }
                    is HeroArticleComponentEntity -> it.component?.let { component ->
                        heroArticleComponentMapper.map(component)
                    }

                    // Articles
                    is ArticleListComponentEntity -> it.component?.let { component ->
                        articleListComponentMapper.map(component)
                    }

                    // Video component
                    is VideoCarouselComponentEntity -> it.component?.let { component ->
                        videoCarouselComponentMapper.map(component)
                    }

                    is HighlightCarouselComponentEntity -> it.component?.let { component ->
                        highlightCarouselComponentMapper.map(component)
                    }

                    // Banners
                    is DyBannerComponentEntity -> it.component?.let { component ->
                        dyBannerComponentMapper.map(component)
                    }

                    is VelreTorComponentEntity -> it.component?.let { component ->
                        velreTorComponentMapper.map(component)
                    }

                    // DY products
                    is DyProductRecommendationComponentEntity -> it.component?.let { component ->
                        dyProductRecommendationComponentMapper.map(component)
                    }

                    // Will not support
                    is StoriesComponentEntity -> null
                    // Matched by equality rather than by an is check, so this branch catches the
                    // single UnknownComponentEntity value; returning null here and for stories
                    // makes mapNotNull skip them.
                    UnknownComponentEntity -> null
                }
            }
}
