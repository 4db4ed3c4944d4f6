/*
 * Immutable value holding one article's identity, display text, thumbnail, type, share link,
 * hashtags and optional duration.
 */
package app.article2

import article.ArticleType

data class HomeArticle(
    val id: String,
    val slug:String,
    val title: String,
    val description: String,
    val thumbnail: String,
    val articleType: ArticleType,
    val shareUrl: String,
    val hashtags: List<String>,
    val duration: Long?,
)
