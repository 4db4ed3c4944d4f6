/*
 * Both fetches suspend and return a Result; the detail fetch is keyed by slug and locale, with
 * ad-targeting data and a preview flag.
 */
package article

import article.model.AdTargetingData
import article.model.Article
import article.model.ArticleDetail

/**
 * The articles of the club's CMS (`app/article/ArticleRepositoryImpl`).
 */
interface ArticleRepository {
    suspend fun fetchArticle(articleId: String): Result<Article>

    suspend fun fetchArticleDetail(
        slug: String,
        locale: String,
        options: AdTargetingData,
        preview: Boolean,
    ): Result<ArticleDetail>
}
