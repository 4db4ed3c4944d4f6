/*
 * Loads one article by id by handing the id to the article repository and returning its Result
 * unchanged.
 */
package app.domain.advertising

import article.ArticleRepository
import article.model.Article
import javax.inject.Inject

class GetArticle @Inject constructor(
    private val articleRepository: ArticleRepository
) {
    suspend fun fetch(id: String): Result<Article> {
        return articleRepository.fetchArticle(id)
    }
}
