package app.ui.article

/**
 * The article types an article list can be filtered on (`article.ArticleFilterMapper` maps each to its `ArticleType`).
 */
enum class ArticleFilter {
    REGULAR,
    VIDEO,
    IMAGE,
    LIVE_BLOG,
    REGULAR_LEGACY,
}
