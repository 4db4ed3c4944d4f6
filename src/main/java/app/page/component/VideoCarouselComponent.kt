/*
 * Page component with a title, link text and a list of HomeArticle items.
 */
package app.page.component

import app.article2.HomeArticle

data class VideoCarouselComponent(
    override val id: String,
    val title: String,
    val linkText: String,
    val items: List<HomeArticle>
) : PageComponent(id)
