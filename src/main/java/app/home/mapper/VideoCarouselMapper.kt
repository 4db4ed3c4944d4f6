/*
 * Maps a video carousel entity to a component with a title, link text and items converted by
 * HomeArticleEntityMapper together with each item's duration.
 */
package app.home.mapper

import app.page.component.VideoCarouselComponent
import app.util3.checkNotNull
import app.util3.checkNotNullWithMessage
import com.valraro.ajax.data.home.model.component.VideoCarouselEntity
import homearticle.HomeArticleEntityMapper
import javax.inject.Inject

class VideoCarouselMapper @Inject constructor(private val homeArticleEntityMapper: HomeArticleEntityMapper) {
    fun map(entity: VideoCarouselEntity): VideoCarouselComponent =
        VideoCarouselComponent(
            id = entity.id.checkNotNullWithMessage { "entity.id" },
            title = entity.title.orEmpty(),
            linkText = entity.linkText.orEmpty(),
            items = entity.content.orEmpty().filterNotNull().mapNotNull { itemEntity ->
                itemEntity.navigation?.let { homeArticleEntityMapper.map(it, itemEntity.duration) }
            },
        )
}
