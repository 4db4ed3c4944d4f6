/*
 * Maps an article list entity to a page component. The header defaults to empty, and a null
 * content list gives no articles.
 */
package app.home.mapper

import app.page.component.ArticleListComponent
import app.util3.checkNotNull
import app.util3.checkNotNullWithMessage
import com.valraro.ajax.data.home.model.component.ArticleListEntity
import homearticle.HomeArticleEntityMapper
import javax.inject.Inject

class ArticleListMapper @Inject constructor(private val homeArticleEntityMapper: HomeArticleEntityMapper) {
    /**
     * Null content entries are dropped first, so each remaining entry goes through
     * HomeArticleEntityMapper in its original order.
     */
    fun map(entity: ArticleListEntity): ArticleListComponent =
        ArticleListComponent(
            id = entity.id.checkNotNullWithMessage { "entity.id" },
            header = entity.header.orEmpty(),
            articles = entity.content.orEmpty().filterNotNull().map { homeArticleEntityMapper.map(it) },
        )
}
