package app.article.mapper

import app.date.DateParser
import app.util3.checkNotNull
import article.model.Article
import com.valraro.ajax.data.article.model.ArticleApiResponseItemEntity
import com.valraro.ajax.data.article.model.ArticleEntity

class ArticleListItemMapper(
    private val imageMapper: ImageMapper,
    private val dateParser: DateParser,
    private val articleTypeMapper: ArticleTypeMapper
) {

    /**
     * A missing title or urlSegment becomes an empty string, and a missing date stays null. id,
     * bannerImage and thumbnail still go through checkNotNull.
     */
    fun map(articleEntity: ArticleApiResponseItemEntity): Article =
        with(articleEntity.fields as ArticleEntity) {
            val system = articleEntity.system
            // Each image entity is mapped twice, once for the phone crop and once for the tablet
            // crop.
            Article(
                id = system?.id.checkNotNull(),
                alias = system?.urlSegment ?: "",
                bannerImageSmall = imageMapper.toImageRequired(bannerImage.checkNotNull(), tablet = false),
                bannerImageBig = imageMapper.toImageRequired(bannerImage.checkNotNull(), tablet = true),
                thumbnailImageSmall = imageMapper.toImageRequired(thumbnail.checkNotNull(), tablet = false),
                thumbnailImageBig = imageMapper.toImageRequired(thumbnail.checkNotNull(), tablet = true),
                title = title ?: "",
                hashtags = hashtags.orEmpty(),
                date = articleDate?.let { dateParser.parseLocalDateTime(it) },
                type = articleTypeMapper.fromContentType(system?.contentType)
            )
        }
}
