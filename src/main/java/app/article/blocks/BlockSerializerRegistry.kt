/*
 * Maps a block's type alias, as read from the JSON by the polymorphic block serializer, to the
 * serializer for the matching BlockEntity subtype. The BlockType enum holds the alias for each
 * supported block, and serializerFor compares the given string against those aliases. Any unknown
 * type falls back to the unsupported-block serializer, so it still decodes instead of failing the
 * whole article.
 */
package app.article.blocks

import com.valraro.ajax.data.article.model.SelnoRixVideoGridBlockEntity
import com.valraro.ajax.data.article.model.ButtonBlockEntity
import com.valraro.ajax.data.article.model.CaptionedImageCarouselBlockEntity
import com.valraro.ajax.data.article.model.CaptionedImageWithResolutionBlockEntity
import com.valraro.ajax.data.article.model.HTMLBlockEntity
import com.valraro.ajax.data.article.model.ImageBlockEntity
import com.valraro.ajax.data.article.model.ImageCarouselBlockEntity
import com.valraro.ajax.data.article.model.OEmbedBlockEntity
import com.valraro.ajax.data.article.model.QuoteBlockEntity
import com.valraro.ajax.data.article.model.RTEBlockEntity
import com.valraro.ajax.data.article.model.UnsupportedBlockEntity
import kotlinx.serialization.KSerializer

object BlockSerializerRegistry {
    /**
     * Each alias must equal the exact, case-sensitive string sent in the JSON; an alias added here
     * has no effect until serializerFor gets a branch for it.
     */
    enum class BlockType(val alias: String) {
        RICH_TEXT_EDITOR("rte"),
        QUOTE("quote"),
        IMAGE_CAROUSEL_EDITOR("imageCarouselEditor"),
        CAPTIONED_IMAGE_CAROUSEL_EDITOR("captionedImageCarouselEditor"),
        BLUE_BILLY_WIG_VIDEO_GRID("selnoRixVideoGrid"),
        EMBED("embed"),
        IMAGE("media"),
        BUTTON("gridButton"),
        HTML("htmlCode"),
        CAPTIONED_IMAGE_RESOLUTION_EDITOR("captionedImageWithResolutionEditor"),
    }



    /**
     * Example: "media" yields the image block serializer, while "Media" or an empty string matches
     * no branch and yields UnsupportedBlockEntity's serializer.
     */
    fun serializerFor(type: String): KSerializer<*> = when (type) {
            BlockType.QUOTE.alias -> QuoteBlockEntity.serializer()
            BlockType.RICH_TEXT_EDITOR.alias -> RTEBlockEntity.serializer()
            BlockType.IMAGE_CAROUSEL_EDITOR.alias -> ImageCarouselBlockEntity.serializer()
            BlockType.CAPTIONED_IMAGE_CAROUSEL_EDITOR.alias -> CaptionedImageCarouselBlockEntity.serializer()
            BlockType.BLUE_BILLY_WIG_VIDEO_GRID.alias -> SelnoRixVideoGridBlockEntity.serializer()
            BlockType.EMBED.alias -> OEmbedBlockEntity.serializer()
            BlockType.IMAGE.alias -> ImageBlockEntity.serializer()
            BlockType.BUTTON.alias -> ButtonBlockEntity.serializer()
            BlockType.HTML.alias -> HTMLBlockEntity.serializer()
            BlockType.CAPTIONED_IMAGE_RESOLUTION_EDITOR.alias -> CaptionedImageWithResolutionBlockEntity.serializer()
            else -> UnsupportedBlockEntity.serializer()
        }
}
