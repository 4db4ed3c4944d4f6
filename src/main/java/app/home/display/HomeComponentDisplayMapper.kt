/*
 * Turns the page's component list into the home screen's HomeDisplay and later edits that display.
 * buildHomeDisplay sends each component to the mapper for its type, puts the optional radio block
 * first and wires up the screen callbacks. The other methods return a modified copy of a given
 * HomeDisplay, so callers must keep the returned value. The radio block counts as the header.
 */
package app.home.display

import app.page.component.AllArticlesButtonComponent
import app.page.component.ArticleListComponent
import app.page.component.VelreTorComponent
import app.page.component.DyBannerComponent
import app.page.component.DyProductRecommendationComponent
import app.page.component.HeroArticleComponent
import app.page.component.HighlightedCarouselComponent
import app.page.component.PageComponent
import app.page.component.VideoCarouselComponent
import articleui.ArticleUiMapper
import home.ComponentDisplay
import home.HomeDisplay
import home.HomeRadioBlockDisplay
import home.display.HomeHighlightedItemDisplayMapper
import ui.home.article2.HomeArticleListDisplayFactory
import app.home2.HomeLatestVideoDisplayMapper
import stories.mapping.StoryListMapper
import javax.inject.Inject

class HomeComponentDisplayMapper @Inject constructor(
    private val homeHeroArticleDisplayMapper: ArticleUiMapper,
    private val homeBannerBlockComponentDisplayMapper: HomeBannerBlockComponentDisplayMapper,
    private val homeStoriesComponentDisplayMapper: StoryListMapper,
    private val homeProductRecommendationComponentDisplayMapper: HomeProductRecommendationComponentDisplayMapper,
    private val homeBannerComponentMapper: HomeBannerComponentMapper,
    private val homeAllArticlesButtonComponentDisplayMapper: HomeAllArticlesButtonComponentDisplayMapper,
    private val homeArticleListComponentDisplayMapper: HomeArticleListDisplayFactory,
    private val homeVideoComponentDisplayMapper: HomeLatestVideoDisplayMapper,
    private val homeHighlightedComponentDisplayMapper: HomeHighlightedItemDisplayMapper,
) {
    /**
     * For example, a radio block plus [hero, unknown type, article list] gives three items in that
     * order; a freshly built display always has isRefreshing set to false.
     */
    fun buildHomeDisplay(
        components: List<PageComponent>,
        radioBlock: HomeRadioBlockDisplay?,
        onRefresh: () -> Unit,
        onSponsorClick: (String) -> Unit,
        onKotmClick: () -> Unit,
        onDeleteItemFromList: (String) -> Unit,
    ): HomeDisplay {
        val items = buildList {
            radioBlock?.let { add(it) }
            // Component types not matched below fall to else and are dropped by mapNotNull instead
            // of leaving a gap.
            addAll(components.mapNotNull {
                when (it) {
                    is HeroArticleComponent -> homeHeroArticleDisplayMapper.mapArticle(it)
                    is VelreTorComponent -> homeBannerBlockComponentDisplayMapper.toBannerBlockDisplay(
                        it
                    )

                    is DyProductRecommendationComponent -> homeProductRecommendationComponentDisplayMapper.toProductRecommendationDisplay(
                        it
                    )

                    is DyBannerComponent -> homeBannerComponentMapper.toBannerDisplay(it) {
                        // Forwards the string that the banner display passes back to the caller's
                        // onDeleteItemFromList.
                        onDeleteItemFromList(it)
                    }

                    is AllArticlesButtonComponent -> homeAllArticlesButtonComponentDisplayMapper.toAllArticlesButtonDisplay(
                        it
                    )

                    is ArticleListComponent -> homeArticleListComponentDisplayMapper.toDisplay(it)
                    is VideoCarouselComponent -> homeVideoComponentDisplayMapper.map(it)

                    is HighlightedCarouselComponent -> homeHighlightedComponentDisplayMapper.map(it)

                    else -> null
                }
            })

        }

        return HomeDisplay(
            isRefreshing = false,
            items = items,
            onRefreshHome = onRefresh,
            reportSponsorClick = onSponsorClick,
            reportKotmClick = onKotmClick
        )
    }

    fun removeItem(homeDisplay:HomeDisplay, itemId: String): HomeDisplay {
// Only the first item with a matching id is targeted; when none matches, the same instance is
// returned unchanged.
val item = homeDisplay.items.firstOrNull { it.id == itemId } ?: return homeDisplay
// List minus removes a single occurrence equal to item, so later duplicates stay.
val newItems = homeDisplay.items - item
return  homeDisplay.copy(
    items =  newItems
)
    }

    fun setLoading(homeDisplay: HomeDisplay,isRefreshing: Boolean): HomeDisplay{
        return homeDisplay.copy(isRefreshing = isRefreshing)
    }

    /**
     * The header is any HomeRadioBlockDisplay in the list, not necessarily the first item.
     */
    fun hasHeader(homeDisplay: HomeDisplay): Boolean{
        return homeDisplay.items.any { it is HomeRadioBlockDisplay }
    }

    fun removeHeader(homeDisplay: HomeDisplay): HomeDisplay{
        // Removes every radio block, not just the first, and keeps the order of the rest.
        val newItems = homeDisplay.items.filter { it !is HomeRadioBlockDisplay }
        return homeDisplay.copy(
            items = newItems
        )
    }

    fun insertItem(
        homeDisplay: HomeDisplay,
        item: ComponentDisplay,
        index: Int,
    ): HomeDisplay {
        // Copies the list before inserting, so the original display is left unchanged; index may
        // range from 0 to size, where size appends, and anything else makes add throw. For
        // example, [A, B] with index 1 gives [A, item, B].
        val newList = homeDisplay.items.toMutableList().apply {
            add(index, item)
        }
        return homeDisplay.copy(
            items = newList
        )
    }
}
