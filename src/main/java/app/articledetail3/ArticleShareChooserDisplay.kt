/*
 * The title and URL that a share chooser receives for the article.
 */
package app.articledetail3

data class ArticleShareChooserDisplay(val title: String, val url: String)
