/*
 * Page component wrapping exactly one HomeArticle under its id.
 */
package app.page.component

import app.article2.HomeArticle

data class HeroArticleComponent(
    override val id: String,
    val article: HomeArticle,
) : PageComponent(id)
