/*
 * Maps plain and captioned carousel entities to their carousel blocks, each inside runCatching, so
 * a failure yields null instead of an exception.
 */
package app.article.mapper2

import app.content.block.CaptionedImage
import app.content.block.CaptionedImageCarouselBlock
import app.content.block.ImageCarouselBlock
import app.util3.checkNotNull
import com.valraro.ajax.data.article.model.CaptionedImageCarouselBlockEntity
import com.valraro.ajax.data.article.model.ImageCarouselBlockEntity
import javax.inject.Inject

class ImageCarouselBlockMapper @Inject constructor() {
    fun mapImageCarousel(entity: ImageCarouselBlockEntity): ImageCarouselBlock? {
        return kotlin.runCatching {
            // Null urls are dropped, so [x, null, y] becomes [x, y]; an empty list still yields a
            // carousel with no images.
            ImageCarouselBlock(
                imageUrls = entity.value.checkNotNull().mapNotNull { it }
            )
        }.getOrNull()
    }
    fun mapCaptionedImageCarousel(entity: CaptionedImageCarouselBlockEntity): CaptionedImageCarouselBlock? {
        return kotlin.runCatching {
            CaptionedImageCarouselBlock(
                listOfImages = entity.value.checkNotNull().mapNotNull { it }.map {
                    // Only the caption is checked here, and imageUrl is passed on as read; if the
                    // check on any one caption throws, the whole carousel is dropped.
                    CaptionedImage(it.imageUrl, it.caption.checkNotNull())
                }
            )
        }.getOrNull()
    }
}
