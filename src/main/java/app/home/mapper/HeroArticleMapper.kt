package app.home.mapper

import app.page.component.HeroArticleComponent
import app.util3.checkNotNull
import com.valraro.ajax.data.home.model.component.HeroArticleEntity
import pd.HomeArticleEntityMapper

internal class HeroArticleMapper(private val homeArticleEntityMapper: HomeArticleEntityMapper) {
    /**
     * content is required and goes through checkNotNull before the shared article mapper.
     */
    fun map(entity: HeroArticleEntity) = HeroArticleComponent(
        id = entity.id.checkNotNull { "entity.id" },
        article = homeArticleEntityMapper.map(entity.content.checkNotNull { "entity.content" }),
    )
}
