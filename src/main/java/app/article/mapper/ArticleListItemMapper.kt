/*
 * Maps one article list API item to an Article card model, reading the cast fields and the system
 * block together. Images come from ImageMapper, and the date and type come from their own mappers.
 */
package app.article.mapper

import app.date.DateParser
import app.util3.checkNotNull
import article.model.Article
import com.valraro.ajax.data.article.model.ArticleApiResponseItemEntity
import com.valraro.ajax.data.article.model.ArticleEntity
import javax.inject.Inject

class ArticleListItemMapper @Inject constructor(
    private val imageMapper: ImageMapper,
    private val dateParser: DateParser,
    private val articleTypeMapper: ArticleTypeMapper
) {

    fun map(articleEntity: ArticleApiResponseItemEntity<ArticleEntity>): Article =
        with(articleEntity.fields as ArticleEntity) {
            val system = articleEntity.system
            // Banner and thumbnail are required, and each yields a phone and a tablet image. A
            // missing slug or title becomes an empty string, and a missing date stays null instead
            // of failing.
            Article(
                id = system?.id.checkNotNull(),
                slug = system?.urlSegment ?: "",
                bannerImageSmall = imageMapper.toImageRequired(bannerImage.checkNotNull(), tablet = false),
                bannerImageLarge = imageMapper.toImageRequired(bannerImage.checkNotNull(), tablet = true),
                thumbnailSmall = imageMapper.toImageRequired(thumbnail.checkNotNull(), tablet = false),
                thumbnailLarge = imageMapper.toImageRequired(thumbnail.checkNotNull(), tablet = true),
                title = title ?: "",
                hashtags = hashtags.orEmpty(),
                date = articleDate?.let { dateParser.parseLocalDateTime(it) },
                articleType = articleTypeMapper.fromContentType(system?.contentType)
            )
        }
}
