package home.display

import app.article2.HomeArticle
import app.articledetail2.ShareChooserDisplayMapper
import home.HomeHighlightedComponentDisplay.HomeHighlightedItemDisplay
import text.format.HashtagFormatter

class ArticleDisplayMapper(
    private val articleShareChooserDisplayMapper: ShareChooserDisplayMapper,
    private val articleHashtagTextFormatter: HashtagFormatter,
) {
    /**
     * Maps one article to a carousel item. The same shareUrl fills both the plain field and the
     * share chooser, so the two always point at one link. Hashtags are formatted one by one in
     * their original order.
     */
    fun map(article: HomeArticle): HomeHighlightedItemDisplay = HomeHighlightedItemDisplay(
        slug = article.slug,
        imageUrl = article.thumbnail,
        title = article.title,
        body = article.description,
        shareUrl = article.shareUrl,
        hashtags = article.hashtags.map(articleHashtagTextFormatter::toHashtag),
        shareChooserDisplay = articleShareChooserDisplayMapper.map(article.shareUrl),
    )
}
