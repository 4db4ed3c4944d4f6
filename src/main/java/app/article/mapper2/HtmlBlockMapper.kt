package app.article.mapper2

import app.content.block.HtmlBlock
import app.util3.checkNotNull
import com.valraro.ajax.data.article.model.HTMLBlockEntity

class HtmlBlockMapper {
    /**
     * Any exception while building, such as a null value, yields null instead of propagating.
     */
    fun mapHtml(entity: HTMLBlockEntity): HtmlBlock? {
        return kotlin.runCatching {
            HtmlBlock(
                src = entity.value.checkNotNull()
            )
        }.getOrNull()
    }
}
