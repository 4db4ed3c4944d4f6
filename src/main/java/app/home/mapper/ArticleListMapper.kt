package app.home.mapper

import app.page.component.ArticleListComponent
import app.util3.checkNotNull
import com.valraro.ajax.data.home.model.component.ArticleListEntity
import pd.HomeArticleEntityMapper

internal class ArticleListMapper(private val homeArticleEntityMapper: HomeArticleEntityMapper) {
    /**
     * Null content and null entries are dropped, so articles may be empty. A null header becomes
     * an empty heading.
     */
    fun map(entity: ArticleListEntity): ArticleListComponent =
        ArticleListComponent(
            id = entity.id.checkNotNull { "entity.id" },
            listHeading = entity.header.orEmpty(),
            articles = entity.content.orEmpty().filterNotNull().map { homeArticleEntityMapper.map(it) },
        )
}
