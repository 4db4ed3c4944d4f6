package app.article.mapper2

import app.content.block.SelnoRixVideoGridBlock
import app.util3.checkNotNull
import com.valraro.ajax.data.article.model.SelnoRixVideoGridBlockEntity

class SelnoRixVideoGridMapper {
    /**
     * Returns null when videoId is absent, so the grid is dropped rather than shown without a
     * video.
     */
    fun mapVideoGrid(entity: SelnoRixVideoGridBlockEntity): SelnoRixVideoGridBlock? {
        return kotlin.runCatching {
            SelnoRixVideoGridBlock(
                videoId = entity.value?.videoId.checkNotNull(),
                // A missing sponsored flag counts as sponsored
                sponsored = entity.value?.sponsored != false,
            )
        }.getOrNull()
    }
}
