/*
 * Builds HomeArticle objects from article entities, filling missing optional texts with empty
 * strings.
 */
package homearticle

import app.article.mapper.ArticleTypeMapper
import app.article2.HomeArticle
import app.util3.checkNotNull
import com.valraro.ajax.data.home.model.article.ArticleEntity
import javax.inject.Inject

/**
 * Maps the home API's article entities to home articles; id and slug are required.
 */
class HomeArticleEntityMapper @Inject constructor(private val articleTypeMapper: ArticleTypeMapper) {
    /**
     * Only this overload takes a duration. A null hashtag list gives an empty one, and null tags
     * are dropped.
     */
    fun map(entity: ArticleEntity, duration: Long? = null): HomeArticle = HomeArticle(
        id = entity.id.checkNotNull(),
        slug = entity.slug.checkNotNull(),
        title = entity.title.orEmpty(),
        description = entity.description.orEmpty(),
        thumbnail = entity.thumbnail.orEmpty(),
        articleType = articleTypeMapper.fromContentType(entity.articleType),
        shareUrl = entity.shareUrl.orEmpty(),
        hashtags = entity.hashtags.orEmpty().filterNotNull(),
        duration = duration,
    )

    /**
     * Maps each entity without a duration, so every article's duration is null.
     */
    fun map(entities: List<ArticleEntity>): List<HomeArticle> = entities.map { map(it) }
}
