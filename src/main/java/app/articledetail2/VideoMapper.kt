/*
 * Builds the video display from its id plus player macros, which AdTargetingDisplayMapper derives
 * from the ad-targeting data and sponsored flag.
 */
package app.articledetail2

import app.articledetail3.ArticleDetailVideo
import article.model.AdTargetingData
import dagger.Reusable
import javax.inject.Inject

@Reusable
class VideoMapper @Inject constructor(
    private val articleDetailBbwPlayerMacrosMapper: AdTargetingDisplayMapper
) {

    fun map(videoId: String, isSponsored: Boolean, adTargetingData: AdTargetingData): ArticleDetailVideo {
        return ArticleDetailVideo(
            videoId,
            articleDetailBbwPlayerMacrosMapper.map(adTargetingData, isSponsored)
        )
    }

}
