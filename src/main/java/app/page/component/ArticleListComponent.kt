package app.page.component

/**
 * Holds ArticleSearchResult items, unlike the carousels, which hold HomeArticle instead.
 */
data class ArticleListComponent(
    override val id: String,
    val header: String,
    val articles: List<ArticleSearchResult>,
) : PageComponent(id)
