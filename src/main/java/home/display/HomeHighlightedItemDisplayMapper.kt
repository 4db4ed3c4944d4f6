/*
 * Converts a highlighted carousel component into its home display, keeping the id, using the
 * header as the title and mapping each article in order.
 */
package home.display

import app.page.component.HighlightedCarouselComponent
import home.HomeHighlightedComponentDisplay
import javax.inject.Inject

/**
 * Despite its name, this field holds the ArticleDisplayMapper, which builds each carousel item.
 */
class HomeHighlightedItemDisplayMapper @Inject constructor(
    private val homeHighlightedItemDisplayMapper: ArticleDisplayMapper,
) {
    fun map(component: HighlightedCarouselComponent): HomeHighlightedComponentDisplay = HomeHighlightedComponentDisplay(
        id = component.id,
        title = component.header,
        highlightedItems = component.articles.map(
            homeHighlightedItemDisplayMapper::map
        ),
    )
}
