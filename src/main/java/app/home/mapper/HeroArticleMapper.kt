/*
 * Maps a hero article entity to a component holding one article converted by
 * HomeArticleEntityMapper.
 */
package app.home.mapper

import app.page.component.HeroArticleComponent
import app.util3.checkNotNull
import app.util3.checkNotNullWithMessage
import com.valraro.ajax.data.home.model.component.HeroArticleEntity
import homearticle.HomeArticleEntityMapper
import javax.inject.Inject

class HeroArticleMapper @Inject constructor(private val homeArticleEntityMapper: HomeArticleEntityMapper) {
    /**
     * Content is checked before it reaches the article mapper. Unlike the list mappers, nothing
     * here is caught or defaults, so a failed check propagates out of map.
     */
    fun map(entity: HeroArticleEntity) = HeroArticleComponent(
        id = entity.id.checkNotNullWithMessage { "entity.id" },
        article = homeArticleEntityMapper.map(entity.content.checkNotNullWithMessage { "entity.content" }),
    )
}
