package ui.home.article2

import app.page.component.ArticleListComponent
import app.home.article.HomeArticleDisplayMapper
import home.HomeArticleListComponentDisplay
import javax.inject.Inject

class HomeArticleListDisplayFactory @Inject constructor(
    private val homeArticleListDisplayMapper: HomeArticleDisplayMapper,
) {

    /**
     * Keeps id and header as they are and maps each article separately, in the same
     * order.
     */
    fun toDisplay(component: ArticleListComponent): HomeArticleListComponentDisplay {
        return HomeArticleListComponentDisplay(
            id = component.id,
            title = component.header,
            articleListItem = component.articles.map(homeArticleListDisplayMapper::map),
        )
    }
}
