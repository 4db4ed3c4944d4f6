/*
 * Holds the values one article list row needs; iconRes may be null.
 */
package app.articlelist

data class ArticleListItemDisplay(
    val id: String,
    val slug: String,
    val imageUrl: String,
    val bodyText: String,
    val isHighlighted : Boolean,
    val iconRes: Int?
)
