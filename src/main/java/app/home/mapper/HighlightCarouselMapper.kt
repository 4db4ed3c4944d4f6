package app.home.mapper

import app.page.component.HighlightedCarouselComponent
import app.util3.checkNotNull
import com.valraro.ajax.data.home.model.component.HighlightCarouselEntity
import pd.HomeArticleEntityMapper

internal class HighlightCarouselMapper(private val homeArticleEntityMapper: HomeArticleEntityMapper) {
    /**
     * A null content list or null entries yield fewer articles, possibly none. A null header
     * becomes an empty heading.
     */
    fun map(entity: HighlightCarouselEntity): HighlightedCarouselComponent =
        HighlightedCarouselComponent(
            id = entity.id.checkNotNull { "entity.id" },
            carouselHeading = entity.header.orEmpty(),
            articles = entity.content?.filterNotNull()?.map { homeArticleEntityMapper.map(it) } ?: emptyList(),
        )
}
