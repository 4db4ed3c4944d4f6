/*
 * Holds the full data for showing one article: content as HTML and blocks, header images for phone
 * and tablet, CSS links, optional video, live blog and share links, related ids and ad targeting.
 */
package article.model

import app.content.block.ContentBlock
import article.ArticleType
import java.time.LocalDateTime

/**
 * Unlike Article, the date here is required, while liveBlogUrl, shareUrl, videoId, introText,
 * htmlContent and relatedArticleIds may be null.
 */
data class ArticleDetail(
    val id: String,
    val type: ArticleType,
    val title: String,
    val liveBlogUrl: String?,
    val shareUrl: String?,
    val headerImagePhoneUrl: String,
    val headerImageTabletUrl: String,
    val videoId: String?,
    val articleDate: LocalDateTime,
    val introText: String?,
    val htmlContent: String?,
    val listOfBlocks: List<ContentBlock>,
    val relatedArticleIds: List<String>?,
    val rteCssLink: String,
    val rteVideoCssLink: String,
    val umbracoId: String,
    val isSponsored: Boolean,
    val adTargetingData: AdTargetingData,
)
