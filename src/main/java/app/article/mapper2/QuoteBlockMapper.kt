/*
 * Builds a QuoteBlock from the entity's text and passes the caller's isDark flag through
 * unchanged; a throw while checking or building gives null.
 */
package app.article.mapper2

import app.content.block.QuoteBlock
import app.util3.checkNotNull
import com.valraro.ajax.data.article.model.QuoteBlockEntity
import javax.inject.Inject

class QuoteBlockMapper @Inject constructor() {

    fun mapQuote(entity: QuoteBlockEntity, isDark: Boolean): QuoteBlock? {
        return kotlin.runCatching {
            QuoteBlock(
                quoteText = entity.value.checkNotNull(),
                isDark = isDark
            )
        }.getOrNull()
    }
}
