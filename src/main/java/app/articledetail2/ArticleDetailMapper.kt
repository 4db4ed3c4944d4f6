/*
 * Chooses the header variant from the article type, attaching a share chooser only when the
 * article has a share URL.
 */
package app.articledetail2

import app.articledetail3.HeaderDisplay
import article.ArticleType
import article.model.ArticleDetail
import dagger.Reusable
import javax.inject.Inject

@Reusable
class ArticleDetailMapper @Inject constructor(
    private val articleShareChooserDisplayMapper: ShareChooserDisplayMapper,
    private val articleDetailVideoMapper: VideoMapper
) {

    fun map(articleDetail: ArticleDetail, isDark: Boolean): HeaderDisplay? {
        val shareChooserDisplay =
            articleDetail.shareUrl?.let { shareUrl -> articleShareChooserDisplayMapper.map(shareUrl) }

        // This when has no else branch, so it must cover every ArticleType. VIDEO and
        // MATCH_REPORT_VIDEO articles without a videoId get a null header, not a Video header.
        return when (articleDetail.type) {
            ArticleType.IMAGE, ArticleType.REGULAR, ArticleType.REGULAR_LEGACY -> {
                HeaderDisplay.Regular(shareChooserDisplay)
            }
            ArticleType.VIDEO, ArticleType.MATCH_REPORT_VIDEO -> {
                articleDetail.videoId?.let {
                    val video = articleDetailVideoMapper.map(
                        it,
                        articleDetail.isSponsored,
                        articleDetail.adTargetingData
                    )
                    HeaderDisplay.Video(video, isDark, shareChooserDisplay)
                }
            }
            ArticleType.LIVE_BLOG -> {
                HeaderDisplay.LiveBlog(shareChooserDisplay)
            }
        }
    }

}
