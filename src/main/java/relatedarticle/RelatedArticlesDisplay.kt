/*
 * Holds the state for a related-articles section: a heading, one loading flag and the entries that
 * RelatedArticle draws.
 */
package relatedarticle

import app.articledetail3.ArticleDetailImage
import app.articledetail3.ArticleDetailItem
import app.articledetail3.ArticleDetailTextDisplay

data class RelatedArticlesDisplay(
    val title: String,
    val isLoading: Boolean,
    val relatedArticles: List<RelatedArticle>,
) {

    /**
     * A null date hides the date row, and a null imageIcon shows no overlay.
     */
    data class RelatedArticle(
        val slug: String,
        val title: ArticleDetailTextDisplay,
        val image: ArticleDetailImage,
        val date: ArticleDetailItem.DateDisplay?,
        val hashtags: ArticleDetailTextDisplay,
        val imageIcon: Int?,
    )
}
