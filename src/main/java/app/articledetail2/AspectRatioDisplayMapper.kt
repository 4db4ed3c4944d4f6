/*
 * Translates the block's image resolution into the display aspect ratio, 16:9 to SIXTEEN_BY_NINE
 * and 3:2 to THREE_BY_TWO, with no fallback branch.
 */
package app.articledetail2

import app.articledetail3.ArticleDetailItem.AspectRatio
import app.content.block.ImageResolution
import dagger.Reusable
import javax.inject.Inject

@Reusable
class AspectRatioDisplayMapper @Inject constructor() {

    fun map(imageAspectRatio: ImageResolution): AspectRatio =
        when (imageAspectRatio) {
            ImageResolution.RESOLUTION_16_9 -> AspectRatio.SIXTEEN_BY_NINE
            ImageResolution.RESOLUTION_3_2 -> AspectRatio.THREE_BY_TWO
        }
}
