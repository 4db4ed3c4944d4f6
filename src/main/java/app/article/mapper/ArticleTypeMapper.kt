/*
 * Converts between the API's content-type strings and ArticleType in both directions.
 */
package app.article.mapper

import article.ArticleType
import javax.inject.Inject

class ArticleTypeMapper @Inject constructor() {

    /**
     * Matching is case-sensitive, and any unknown or null string falls back to REGULAR. Only the
     * six listed strings survive a round trip through toContentType.
     */
    fun fromContentType(contentType: String?): ArticleType {
        return when (contentType) {
            "ImageArticlePage" -> ArticleType.IMAGE
            "gxLegacyArticlePage" -> ArticleType.REGULAR_LEGACY
            "videoArticlePage" -> ArticleType.VIDEO
            "matchReportVideo" -> ArticleType.MATCH_REPORT_VIDEO
            "articlePage" -> ArticleType.REGULAR
            "liveBlog" -> ArticleType.LIVE_BLOG
            else -> ArticleType.REGULAR
        }
    }

    fun toContentType(type: ArticleType): String {
        // There is no else branch, so every ArticleType value needs a case here, and a new value
        // won't compile until one is added.
        return when (type) {
            ArticleType.REGULAR -> "articlePage"
            ArticleType.VIDEO -> "videoArticlePage"
            ArticleType.IMAGE -> "ImageArticlePage"
            ArticleType.LIVE_BLOG -> "liveBlog"
            ArticleType.REGULAR_LEGACY -> "gxLegacyArticlePage"
            ArticleType.MATCH_REPORT_VIDEO -> "matchReportVideo"
        }
    }
}
