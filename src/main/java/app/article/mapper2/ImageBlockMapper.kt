package app.article.mapper2

import app.content.block.ImageBlock
import app.util3.checkNotNull
import com.valraro.ajax.data.article.model.ImageBlockEntity

class ImageBlockMapper {
    /**
     * Only the URL is required. The caption may stay null.
     */
    fun mapImage(entity: ImageBlockEntity): ImageBlock? {
        return kotlin.runCatching {
            ImageBlock(
                url = entity.value?.imageUrl.checkNotNull(),
                caption = entity.value?.caption
            )
        }.getOrNull()
    }
}
