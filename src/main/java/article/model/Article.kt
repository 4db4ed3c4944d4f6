/*
 * Holds the fields for listing an article: ids, small and large banner and thumbnail images,
 * title, hashtags, type and a date that may be absent.
 */
package article.model

import article.ArticleType
import app.image.ImageSource
import java.time.LocalDateTime

data class Article(
    val id: String,
    val slug: String,
    val bannerImageSmall: ImageSource,
    val bannerImageLarge: ImageSource,
    val thumbnailSmall: ImageSource,
    val thumbnailLarge: ImageSource,
    val title: String,
    val hashtags: List<String>,
    val date: LocalDateTime?,
    val articleType: ArticleType,
)
