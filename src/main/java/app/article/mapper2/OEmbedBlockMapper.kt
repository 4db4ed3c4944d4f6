/*
 * Builds an OEmbedBlock whose html is the entity's preview field; if reading or checking that
 * field throws, the result is null.
 */
package app.article.mapper2

import app.content.block.OEmbedBlock
import app.util3.checkNotNull
import com.valraro.ajax.data.article.model.OEmbedBlockEntity
import javax.inject.Inject

class OEmbedBlockMapper @Inject constructor() {
    fun mapOEmbed(entity: OEmbedBlockEntity): OEmbedBlock? {
        return kotlin.runCatching {
            OEmbedBlock(
                html = entity.value?.preview.checkNotNull()
            )
        }.getOrNull()
    }
}
