package article.model

import article.ArticleType
import image.ArticleImage
import java.time.LocalDateTime

data class Article(
    val id: String,
    val slug: String,
    val bannerImageSmall: ArticleImage,
    val bannerImageLarge: ArticleImage,
    val thumbnailSmall: ArticleImage,
    val thumbnailLarge: ArticleImage,
    val title: String,
    val hashtags: List<String>,
    val date: LocalDateTime?,
    val articleType: ArticleType,
)
