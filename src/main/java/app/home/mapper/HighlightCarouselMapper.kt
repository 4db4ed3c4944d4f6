/*
 * Maps a highlight carousel entity to a component with a header and articles converted by
 * HomeArticleEntityMapper.
 */
package app.home.mapper

import app.page.component.HighlightedCarouselComponent
import app.util3.checkNotNull
import app.util3.checkNotNullWithMessage
import com.valraro.ajax.data.home.model.component.HighlightCarouselEntity
import homearticle.HomeArticleEntityMapper
import javax.inject.Inject

class HighlightCarouselMapper @Inject constructor(private val homeArticleEntityMapper: HomeArticleEntityMapper) {
    /**
     * A null content list yields an empty article list and null entries are skipped, which is the
     * same result ArticleListMapper gets through orEmpty. The header defaults to an empty string.
     */
    fun map(entity: HighlightCarouselEntity): HighlightedCarouselComponent =
        HighlightedCarouselComponent(
            id = entity.id.checkNotNullWithMessage { "entity.id" },
            header = entity.header.orEmpty(),
            articles = entity.content?.filterNotNull()?.map { homeArticleEntityMapper.map(it) } ?: emptyList(),
        )
}
