package article

/**
 * The kinds of article the CMS publishes (ArticleTypeMapper maps its content types).
 */
enum class ArticleType {
    IMAGE,
    REGULAR,
    REGULAR_LEGACY,
    VIDEO,
    MATCH_REPORT_VIDEO,
    LIVE_BLOG,
}
