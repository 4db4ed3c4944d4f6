/*
 * Groups the state for one article detail screen: an optional header, the ordered content items,
 * optional related articles, style flags, and the fields used for live blog or legacy HTML
 * content.
 */
package app.articledetail3

import relatedarticle.RelatedArticlesDisplay

data class ArticleDetailDisplay(
    val header: HeaderDisplay?,
    val isHeaderTransparent: Boolean,
    val isLiveBlog: Boolean,
    val isLegacyHtmlContent: Boolean,
    val isDark: Boolean,
    val articleDetailItems: List<ArticleDetailItem>,
    val relatedArticles: RelatedArticlesDisplay?,
    val liveBlogUrl: String?,
    val legacyHtmlContent: String?,
    val legacyHtmlCssLink: String?,
)
