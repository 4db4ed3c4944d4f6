/*
 * Turns each UI article filter into the article type of the same name. The when has no else
 * branch, so a new filter value must be mapped here before this compiles.
 */
package article

import app.ui.article.ArticleFilter
import article.ArticleType
import javax.inject.Inject

class ArticleFilterMapper @Inject internal constructor() {

  internal fun toArticleType(articleFilter: ArticleFilter): ArticleType {
    return when (articleFilter) {
      ArticleFilter.REGULAR -> ArticleType.REGULAR
      ArticleFilter.VIDEO -> ArticleType.VIDEO
      ArticleFilter.IMAGE -> ArticleType.IMAGE
      ArticleFilter.LIVE_BLOG -> ArticleType.LIVE_BLOG
      ArticleFilter.REGULAR_LEGACY -> ArticleType.REGULAR_LEGACY
    }
  }
}
