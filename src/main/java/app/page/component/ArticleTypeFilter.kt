package app.page.component

import article.ArticleType

/**
 * The article types an article list asks the home API for.
 */
data class ArticleTypeFilter(val articles: List<ArticleType>)
