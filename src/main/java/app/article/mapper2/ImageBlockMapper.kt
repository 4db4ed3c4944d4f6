/*
 * Builds an ImageBlock from an image entity: the url is checked, while the caption is optional and
 * passes through even when it is null.
 */
package app.article.mapper2

import app.content.block.ImageBlock
import app.util3.checkNotNull
import com.valraro.ajax.data.article.model.ImageBlockEntity
import javax.inject.Inject

class ImageBlockMapper @Inject constructor() {
    fun mapImage(entity: ImageBlockEntity): ImageBlock? {
        return kotlin.runCatching {
            ImageBlock(
                imageUrl = entity.value?.imageUrl.checkNotNull(),
                caption = entity.value?.caption
            )
        }.getOrNull()
    }
}
