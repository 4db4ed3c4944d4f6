/*
 * Page component pairing a header with a list of HomeArticle items.
 */
package app.page.component

import app.article2.HomeArticle

data class HighlightedCarouselComponent(
    override val id: String,
    val header: String,
    val articles: List<HomeArticle>,
) : PageComponent(id)
