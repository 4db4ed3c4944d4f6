package app.page.component

import app.article2.HomeArticle

/**
 * Holds HomeArticle items, as the carousels do.
 */
data class ArticleListComponent(
    override val id: String,
    val header: String,
    val articles: List<HomeArticle>,
) : PageComponent(id)
