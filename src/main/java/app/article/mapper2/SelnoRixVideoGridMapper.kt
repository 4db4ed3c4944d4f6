/*
 * Builds a video grid block from the entity's video id and sponsored flag, and returns null if
 * checking the id or building the block throws.
 */
package app.article.mapper2

import app.content.block.SelnoRixVideoGridBlock
import app.util3.checkNotNull
import com.valraro.ajax.data.article.model.SelnoRixVideoGridBlockEntity
import javax.inject.Inject

class SelnoRixVideoGridMapper @Inject constructor() {
    fun mapVideoGrid(entity: SelnoRixVideoGridBlockEntity): SelnoRixVideoGridBlock? {
        return kotlin.runCatching {
            // Only an explicit false makes the block unsponsored; a sponsored value of true keeps
            // it sponsored.
            SelnoRixVideoGridBlock(
                selnoRixId = entity.value?.videoId.checkNotNull(),
                // A missing sponsored flag counts as sponsored
                isSponsored = entity.value?.sponsored != false,
            )
        }.getOrNull()
    }
}
