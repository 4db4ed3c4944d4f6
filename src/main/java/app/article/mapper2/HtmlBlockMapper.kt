/*
 * Wraps an HTML entity's value in an HtmlBlock without parsing it, and returns null if checking
 * the value or building the block throws.
 */
package app.article.mapper2

import app.content.block.HtmlBlock
import app.util3.checkNotNull
import com.valraro.ajax.data.article.model.HTMLBlockEntity
import javax.inject.Inject

class HtmlBlockMapper @Inject constructor() {
    fun mapHtml(entity: HTMLBlockEntity): HtmlBlock? {
        return kotlin.runCatching {
            HtmlBlock(
                html = entity.value.checkNotNull()
            )
        }.getOrNull()
    }
}
