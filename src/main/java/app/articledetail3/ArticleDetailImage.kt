/*
 * An image with a required URL, an optional larger URL that defaults to null, and a description.
 */
package app.articledetail3

data class ArticleDetailImage(
    val imageUrl: String,
    val largeImageUrl: String? = null,
    val description: String?
)
