/*
 * Maps a home article to one highlighted carousel item. It copies the slug, thumbnail, title,
 * description and share URL, and runs each hashtag through the hashtag formatter.
 */
package home.display

import app.article2.HomeArticle
import app.articledetail2.ShareChooserDisplayMapper
import home.HomeHighlightedComponentDisplay.HighlightedItemDisplay
import text.format.HashtagFormatter
import javax.inject.Inject

class ArticleDisplayMapper @Inject constructor(
    private val articleShareChooserDisplayMapper: ShareChooserDisplayMapper,
    private val articleHashtagTextFormatter: HashtagFormatter,
) {
    /**
     * Hashtags keep the article's order, so an empty list stays empty; the share chooser is built
     * from the same share URL that the item exposes.
     */
    fun map(article: HomeArticle): HighlightedItemDisplay = HighlightedItemDisplay(
        slug = article.slug,
        imageUrl = article.thumbnail,
        title = article.title,
        body = article.description,
        shareUrl = article.shareUrl,
        hashtags = article.hashtags.map(articleHashtagTextFormatter::toHashtag),
        shareChooserDisplay = articleShareChooserDisplayMapper.map(article.shareUrl),
    )
}
