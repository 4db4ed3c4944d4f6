/*
 * Turns one article block entity into the matching content block for display, or into null when
 * the block is not shown. BlockEntityMapper checks the entity's runtime type and hands it to one
 * injected per-type mapper. Each of those mappers builds its block inside runCatching and returns
 * null if any step throws, so a malformed block drops out instead of stopping the article. The
 * isDark flag reaches only the quote mapper. None of the mappers here keeps mutable state, so
 * calls can come in any order.
 */
package app.article.mapper2

import app.content.block.ContentBlock
import com.valraro.ajax.data.article.model.BlockEntity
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
import javax.inject.Inject

/**
 * Nine mappers cover the ten supported entity types, because ImageCarouselBlockMapper handles both
 * the plain and the captioned carousel; UnsupportedBlockEntity needs no mapper.
 */
class BlockEntityMapper @Inject constructor(
    private val rteBlockMapper: RteBlockMapper,
    private val imageCarouselBlockMapper: ImageCarouselBlockMapper,
    private val quoteBlockMapper: QuoteBlockMapper,
    private val selnoRixVideoGridBlockMapper: SelnoRixVideoGridMapper,
    private val oEmbedBlockMapper: OEmbedBlockMapper,
    private val buttonBlockMapper: ButtonBlockMapper,
    private val htmlBlockMapper: HtmlBlockMapper,
    private val imageBlockMapper: ImageBlockMapper,
    private val imageResolutionBlockMapper: CaptionedImageWithResolutionBlockMapper,
) {
    /**
     * Returns null both for UnsupportedBlockEntity and whenever the chosen mapper's build throws,
     * so a caller cannot tell an unsupported block from a broken one.
     */
    fun mapBlock(blockEntity: BlockEntity, isDark: Boolean): ContentBlock? {
        // The when has no else branch, so as an expression it compiles only while every
        // BlockEntity subtype has a branch; a new entity type breaks the build until it is mapped
        // here or sent to null.
        return when (blockEntity) {
            is RTEBlockEntity -> rteBlockMapper.mapRte(blockEntity)
            is ImageCarouselBlockEntity -> imageCarouselBlockMapper.mapImageCarousel(blockEntity)
            is CaptionedImageCarouselBlockEntity -> imageCarouselBlockMapper.mapCaptionedImageCarousel(
                blockEntity
            )

            is QuoteBlockEntity -> quoteBlockMapper.mapQuote(blockEntity, isDark)
            is SelnoRixVideoGridBlockEntity -> selnoRixVideoGridBlockMapper.mapVideoGrid(
                blockEntity
            )

            is OEmbedBlockEntity -> oEmbedBlockMapper.mapOEmbed(blockEntity)
            is ImageBlockEntity -> imageBlockMapper.mapImage(blockEntity)
            is ButtonBlockEntity -> buttonBlockMapper.mapButton(blockEntity)
            is HTMLBlockEntity -> htmlBlockMapper.mapHtml(blockEntity)
            is CaptionedImageWithResolutionBlockEntity -> imageResolutionBlockMapper.mapCaptionedImageWithResolution(
                blockEntity
            )

            is UnsupportedBlockEntity -> null
        }
    }
}
