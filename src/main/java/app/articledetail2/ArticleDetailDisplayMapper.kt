/*
 * Builds the screen-level ArticleDetailDisplay for an article in two steps. map derives the
 * header, type flags and body items straight from ArticleDetail, handing header and item building
 * to the injected mappers. When related ids exist, it sets a preview section from
 * HomeStoriesPreview instead of real entries. withRelatedArticles later takes that display and the
 * loaded Article list and swaps in a filled RelatedArticlesDisplay, leaving every other field as
 * it was.
 */
package app.articledetail2

import app.articledetail3.ArticleDetailDisplay
import app.articledetail3.HeaderDisplay
import app.preview.HomeStoriesPreview
import relatedarticle.RelatedArticlesDisplay
import app.source.LanguageUseCase
import article.ArticleType
import article.model.Article
import article.model.ArticleDetail
import dagger.Reusable
import javax.inject.Inject

/**
 * Maps article detail to [ArticleDetailDisplay].
 */
@Reusable
class ArticleDetailDisplayMapper @Inject constructor(
    private val articleDetailHeaderDisplayMapper: ArticleDetailMapper,
    private val articleDetailItemMapper: ArticleItemMapper,
    private val relatedArticleDisplayMapper: RelatedArticleDisplayMapper,
    private val getStringForKey: LanguageUseCase
) {

    fun map(articleDetail: ArticleDetail): ArticleDetailDisplay {
        val isVideo = articleDetail.type == ArticleType.VIDEO
        // The header can be null for a video article without a videoId, and since null is not
        // HeaderDisplay.Regular, the header is then not transparent.
        val header = articleDetailHeaderDisplayMapper.map(articleDetail, isVideo)
        // isNullOrEmpty treats a missing list and an empty id list the same, so both leave
        // relatedArticles null.
        val hasRelatedArticles = !articleDetail.relatedArticleIds.isNullOrEmpty()
        return ArticleDetailDisplay(
            header = header,
            isHeaderTransparent = header is HeaderDisplay.Regular,
            isLiveBlog = articleDetail.type == ArticleType.LIVE_BLOG,
            isLegacyHtmlContent = articleDetail.type == ArticleType.REGULAR_LEGACY && articleDetail.htmlContent != null,
            isDark = isVideo,
            articleDetailItems = articleDetailItemMapper.buildItems(articleDetail),
            relatedArticles = if (!hasRelatedArticles) {
                null
            } else {
                HomeStoriesPreview.createPreview(
                    title = getStringForKey.getString("article_detail_related_articles_title")
                )
            },
            liveBlogUrl = articleDetail.liveBlogUrl,
            legacyHtmlContent = articleDetail.htmlContent,
            legacyHtmlCssLink = articleDetail.rteCssLink
        )
    }

    fun withRelatedArticles(
        display: ArticleDetailDisplay,
        relatedArticles: List<Article>
    ): ArticleDetailDisplay {
        // The title uses the same key as the preview title in map, so the heading stays the same
        // when the loaded articles replace the preview; an empty list still yields a section, with
        // no entries.
        val title = getStringForKey.getString("article_detail_related_articles_title")
        val articles = relatedArticles.map { relatedArticleDisplayMapper.map(it) }
        val relatedDisplay = RelatedArticlesDisplay(
            title = title,
            isLoading = false,
            relatedArticles = articles
        )
        return display.copy(relatedArticles = relatedDisplay)
    }

}
