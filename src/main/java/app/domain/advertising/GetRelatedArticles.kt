/*
 * Fetches articles for a list of ids through GetArticle and keeps the successes in the order of
 * the ids.
 */
package app.domain.advertising

import article.model.Article
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GetRelatedArticles @Inject constructor(
    private val getRelatedArticle: GetArticle
) {
    // Articles are fetched one at a time; failed fetches are skipped.
    private val mutex = Mutex()
    /**
     * An empty list of ids gives an empty list, and a repeated id is fetched and added again.
     */
    suspend fun fetchAll(ids: List<String>): List<Article> =
        buildList {
            for (id in ids) {
                mutex.withLock {
                    getRelatedArticle.fetch(id).getOrNull()
                        ?.let { add(it) }
                }
            }
        }
}
