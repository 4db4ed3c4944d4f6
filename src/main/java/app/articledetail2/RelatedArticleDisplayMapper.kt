/*
 * Converts one related Article into the card shown in the related-articles section: the title as
 * TITLE text, small and large thumbnails as one image, an optional META date, the hashtags joined
 * into a BODY_XS line, and an icon chosen from the article type.
 */
package app.articledetail2

import app.articledetail3.ArticleDetailImage
import app.articledetail3.ArticleDetailItem
import app.articledetail3.ArticleDetailTextDisplay
import app.articledetail3.ArticleDetailTextDisplay.TextType.BODY_XS
import app.articledetail3.ArticleDetailTextDisplay.TextType.META
import app.articledetail3.ArticleDetailTextDisplay.TextType.TITLE
import article.ArticleIconMapper
import app.format2.DateFormatter
import app.format2.HashtagFormatter
import relatedarticle.RelatedArticlesDisplay
import article.model.Article
import dagger.Reusable
import javax.inject.Inject

@Reusable
class RelatedArticleDisplayMapper @Inject constructor(
    private val articleIconMapper: ArticleIconMapper,
    private val dateFormatter: DateFormatter,
    private val hashtagStringFormatter: HashtagFormatter
) {

    fun map(article: Article): RelatedArticlesDisplay.RelatedArticle {
        // An article without a date gets a null date rather than an empty item, while the hashtags
        // always produce a text item, whatever joinHashtags returns.
        return RelatedArticlesDisplay.RelatedArticle(
            slug = article.slug,
            title = article.title.toDisplay(),
            image = ArticleDetailImage(
                imageUrl = article.thumbnailSmall.url,
                largeImageUrl = article.thumbnailLarge.url,
                description = null
            ),
            date = article.date?.let { ArticleDetailItem.DateDisplay(ArticleDetailTextDisplay(dateFormatter.format(it), META)) },
            hashtags = ArticleDetailTextDisplay(hashtagStringFormatter.joinHashtags(article.hashtags), BODY_XS),
            imageIcon = articleIconMapper.getIconRes(article.articleType)
        )
    }

    /**
     * This keeps related-article titles styled as TITLE text.
     */
    private fun String.toDisplay() =
        ArticleDetailTextDisplay(this, TITLE)

}
