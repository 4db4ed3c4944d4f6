/*
 * Wraps the RTE entity's html value in an RteBlock and returns null when checking the value or
 * building the block throws.
 */
package app.article.mapper2

import app.content.block.RteBlock
import app.util3.checkNotNull
import com.valraro.ajax.data.article.model.RTEBlockEntity
import javax.inject.Inject

class RteBlockMapper @Inject constructor() {

    fun mapRte(entity: RTEBlockEntity): RteBlock? {
        return kotlin.runCatching {
            RteBlock(
                html = entity.value.checkNotNull()
            )
        }.getOrNull()
    }
}
