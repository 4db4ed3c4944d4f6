package app.home.mapper

import app.page.component.VideoCarouselComponent
import app.util3.checkNotNull
import com.valraro.ajax.data.home.model.component.VideoCarouselEntity
import pd.HomeArticleEntityMapper

internal class VideoCarouselMapper(private val homeArticleEntityMapper: HomeArticleEntityMapper) {
    /**
     * Items without navigation are skipped. Each kept item passes its duration to the article
     * mapper along with the navigation.
     */
    fun map(entity: VideoCarouselEntity): VideoCarouselComponent =
        VideoCarouselComponent(
            id = entity.id.checkNotNull { "entity.id" },
            carouselHeading = entity.title.orEmpty(),
            linkText = entity.linkText.orEmpty(),
            items = entity.content.orEmpty().filterNotNull().mapNotNull { itemEntity ->
                itemEntity.navigation?.let { homeArticleEntityMapper.map(it, itemEntity.duration) }
            },
        )
}
