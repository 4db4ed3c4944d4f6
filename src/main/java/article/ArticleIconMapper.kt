/*
 * Picks an icon resource for an article type. Live blog, video and image get icons, while regular,
 * legacy regular and match report video return null.
 */
package article

import app.navigation3.IconResources
import article.ArticleType
import javax.inject.Inject

class ArticleIconMapper @Inject internal constructor() {

  internal fun getIconRes(articleType: ArticleType): Int? {
    return when (articleType) {
      ArticleType.REGULAR -> null
      ArticleType.LIVE_BLOG -> IconResources.ICON_LIVE_BLOG
      ArticleType.VIDEO -> IconResources.ICON_VIDEO
      ArticleType.IMAGE -> IconResources.ICON_IMAGE
      ArticleType.REGULAR_LEGACY -> null
      ArticleType.MATCH_REPORT_VIDEO -> null
    }
  }
}
