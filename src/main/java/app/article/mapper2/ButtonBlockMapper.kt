/*
 * Builds a ButtonBlock, taking its text and url from the button target and its colour from
 * ButtonBlockColorsMapper.
 */
package app.article.mapper2

import app.content.block.ButtonBlock
import app.content.block.ContentBlock
import app.util3.checkNotNull
import com.valraro.ajax.data.article.model.ButtonBlockEntity
import javax.inject.Inject

class ButtonBlockMapper @Inject constructor(
    private val buttonBlockColorsMapper: ButtonBlockColorsMapper
) {
    fun mapButton(entity: ButtonBlockEntity): ContentBlock? {
        // If any step throws, the result is null and the button is dropped; the colour cannot
        // cause this, since mapColor accepts null and always returns a value.
        return kotlin.runCatching {
            ButtonBlock(
                text = entity.value?.button?.target?.name.checkNotNull(),
                url = entity.value?.button?.target?.url.checkNotNull(),
                color = buttonBlockColorsMapper.mapColor(entity.value?.color)
            )
        }.getOrNull()
    }
}
