package app.domain.advertising

import article.ArticleRepository
import article.model.Article

class GetArticle(
    private val articleRepository: ArticleRepository
) {
    /**
     * Returns the repository's Result unchanged; failures are not caught or retried here.
     */
    suspend fun fetch(id: String): Result<Article> {
        return articleRepository.fetch(id)
    }
}
