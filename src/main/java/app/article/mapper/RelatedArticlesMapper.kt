package app.article.mapper

import app.util3.checkNotNull
import com.valraro.ajax.data.article.model.RelatedArticleEntity
import javax.inject.Inject

class RelatedArticlesMapper @Inject constructor() {
    /**
     * Keeps the first numberOfArticles items in order, and a shorter list returns all of them;
     * each id goes through checkNotNull.
     */
    fun takeIds(relatedArticlesApiResponse: List<RelatedArticleEntity>, numberOfArticles: Int): List<String> =
        relatedArticlesApiResponse.take(numberOfArticles).map { it.id.checkNotNull() }
}
