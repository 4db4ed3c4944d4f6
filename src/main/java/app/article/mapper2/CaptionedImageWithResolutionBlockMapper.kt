/*
 * Builds a captioned image block with a fixed aspect ratio. Each listed image becomes a
 * CaptionedImage, and the resolution label becomes an ImageResolution through
 * ImageResolutionMapper.
 */
package app.article.mapper2

import app.content.block.CaptionedAspectRatioImageBlock
import app.content.block.CaptionedImage
import app.util3.checkNotNull
import com.valraro.ajax.data.article.model.CaptionedImageWithResolutionBlockEntity
import javax.inject.Inject

class CaptionedImageWithResolutionBlockMapper @Inject constructor(
    private val imageResolutionMapper: ImageResolutionMapper
) {
    fun mapCaptionedImageWithResolution(entity: CaptionedImageWithResolutionBlockEntity): CaptionedAspectRatioImageBlock? {
        return kotlin.runCatching {
            // Null entries are skipped, so [a, null, b] gives two images, but every remaining
            // image needs both its url and its caption checked; if the check on one image throws,
            // runCatching drops the whole block rather than just that image.
            CaptionedAspectRatioImageBlock(
                listOfImages = entity.value.checkNotNull().captionedImages.checkNotNull().mapNotNull { it }.map {
                    CaptionedImage(it.imageUrl.checkNotNull(), it.caption.checkNotNull())
                },
                imageAspectRatio = imageResolutionMapper.mapResolution(entity.value?.resolution.checkNotNull())
            )
        }.getOrNull()
    }
}
