package app.article.mapper2

import app.content.block.RteBlock
import app.util3.checkNotNull
import com.valraro.ajax.data.article.model.RTEBlockEntity

class RteBlockMapper {

    /**
     * A null value yields null, so the block is dropped instead of rendered empty.
     */
    fun mapRte(entity: RTEBlockEntity): RteBlock? {
        return kotlin.runCatching {
            RteBlock(
                src = entity.value.checkNotNull()
            )
        }.getOrNull()
    }
}
