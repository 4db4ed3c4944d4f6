package ui.home.article2

import app.page.component.ArticleListComponent
import app.home.article.HomeArticleDisplayMapper
import home.HomeArticleListComponentDisplay

class HomeArticleListDisplayFactory(
    private val homeArticleListDisplayMapper: HomeArticleDisplayMapper,
) {

    /**
     * Keeps componentId and header as they are and maps each article separately, in the same
     * order.
     */
    fun toDisplay(component: ArticleListComponent): HomeArticleListComponentDisplay {
        return HomeArticleListComponentDisplay(
            componentId = component.componentId,
            header = component.header,
            articles = component.articles.map(homeArticleListDisplayMapper::map),
        )
    }
}
