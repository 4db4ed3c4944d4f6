/*
 * Turns a captioned image into a display image that keeps its caption, returning null when the URL
 * is missing so that mapNotNull callers drop it.
 */
package app.articledetail2

import app.articledetail3.ArticleDetailImage
import app.content.block.CaptionedImage
import dagger.Reusable
import javax.inject.Inject

@Reusable
class ImageDisplayMapper @Inject constructor() {

    fun map(captionedImage: CaptionedImage): ArticleDetailImage? {
        return captionedImage.imageUrl?.let {
            ArticleDetailImage(
                imageUrl = it,
                description = captionedImage.caption
            )
        }
    }

}
