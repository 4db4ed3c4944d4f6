/*
 * Renders a list of article blocks as child views of a LinearLayout, one view per block, and sends
 * user actions from those views to one BlockActionListener. setBlocks is the entry point. It calls
 * buildBlockViews, which asks createBlockView for each block's view by runtime type and then sets
 * a shared top padding. Only after that are the old children replaced and onDone called. Every
 * WebBlockView child shares the single blockConfig instance.
 */
package com.valraro.ajax.ui.xml.articledetail

import articleblocks.CaptionedSlidesBlock
import articleblocks.EmbedBlock
import articleblocks.HomeVelreTorDisplayMapper
import articleblocks.HomeDisplayMapper
import articleblocks.HomeRadioDisplayMapper
import articleblocks.HtmlBlock
import articleblocks.ImagesBlock
import articleblocks.QuoteBlock
import articleblocks.RadioArtFileProvider
import articleblocks.RadioConnection
import articleblocks.WebBlock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.valraro.ajax.ui.xml.articledetail.blocks.ButtonBlockView
import com.valraro.ajax.ui.xml.articledetail.blocks.ImageBlockView
import com.valraro.ajax.ui.xml.articledetail.blocks.ImageCarouselBlockView
import com.valraro.ajax.ui.xml.articledetail.blocks.QuoteBlockView
import com.valraro.ajax.ui.xml.articledetail.blocks.webblock.view.WebBlockView

import bannerblock.BannerBlockView
import blockconfig.BlockConfig
import com.selnorix.BBPlayer
import designsystem.R

class BlocksLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks that the block views fire. The two page-change callbacks receive the block's whole
     * list along with the page index.
     */
    interface BlockActionListener {
        fun onSlugClick(slug: String)
        fun onGalleryPageChanged(blocks: List<*>, page: Int)
        fun onFullscreenRequest(fullscreen: Boolean, player: BBPlayer)
        fun onButtonClick(url: String)
        fun onImageClick(url: String)
        fun onCarouselPageChanged(blocks: List<*>, page: Int)
    }

    /**
     * One instance, created per layout and applied to every WebBlockView this layout builds.
     */
    private val blockConfig = BlockConfig(2, 0, false, false, false, false, true, true)

    /**
     * The first matching `is` branch wins, so a block matching several types gets the view of the
     * earlier branch.
     */
    private fun createBlockView(
        block: RadioArtFileProvider,
        listener: BlockActionListener,
        fullscreenContent: FrameLayout,
    ): View = when (block) {
        is QuoteBlock -> QuoteBlockView(context).apply { bindQuote(block) }
        is WebBlock -> WebBlockView(context).apply {
            applyConfiguration(blockConfig)
            // Slug taps and ordinary link taps go to different callbacks, and ordinary links reuse
            // onButtonClick, the same callback that button blocks use.
            setLinkHandlers(
                onSlugClick = { slug -> listener.onSlugClick(slug) },
                onLinkClick = { url -> listener.onButtonClick(url) },
            )
            loadHtml(block.html, block.baseUrl)
        }

        is HtmlBlock -> WebBlockView(context).apply {
            applyConfiguration(blockConfig)
            showHtml(block.html)
        }

        is EmbedBlock -> WebBlockView(context).apply {
            applyConfiguration(blockConfig)
            showHtml(block.html)
        }

        is HomeRadioDisplayMapper -> ImageBlockView(context).apply {
            // The image callback gets the block's imageUrl, not a page index.
            bindDisplay(block, onFullScreenClick = { listener.onImageClick(block.imageUrl) })
        }

        is HomeVelreTorDisplayMapper -> BannerBlockView(
            context,
            block.videoId,
            fullscreenContent,
            onFullscreenRequest = listener::onFullscreenRequest,
        )

        is ImagesBlock -> ImageCarouselBlockView(context).apply {
            // ImagesBlock reports through onCarouselPageChanged, while CaptionedSlidesBlock and
            // HomeDisplayMapper use onGalleryPageChanged.
            bindImages(block, onFullScreenClick = { page -> listener.onCarouselPageChanged(block.images, page) })
        }

        is CaptionedSlidesBlock -> ImageCarouselBlockView(context).apply {
            bindCaptionedSlides(
                block,
                onFullScreenClick = { page -> listener.onGalleryPageChanged(block.slides, page) },
            )
        }

        is RadioConnection -> ButtonBlockView(context).apply {
            // The button view is given the listener's onButtonClick directly, so it supplies the
            // URL string itself.
            bindDisplay(block, onClickListener = listener::onButtonClick)
        }

        is HomeDisplayMapper -> ImageCarouselBlockView(context).apply {
            bindItems(
                block,
                onFullScreenClick = { page -> listener.onGalleryPageChanged(block.items, page) },
            )
        }
    }

    private fun buildBlockViews(
        blocks: List<RadioArtFileProvider>,
        listener: BlockActionListener,
        fullscreenContent: FrameLayout,
    ): List<View> {
        return ArrayList<View>().apply {
            val childViews = blocks.map { block ->
                createBlockView(block = block, listener = listener, fullscreenContent = fullscreenContent)
            }
            addAll(childViews)
            // Every block gets the same top spacing.
            for (view in this) {
                view.setPadding(
                    view.paddingLeft,
                    resources.getDimensionPixelSize(R.dimen.block_spacing),
                    view.paddingRight,
                    view.paddingBottom
                )
            }
        }
    }

    fun setBlocks(
        blocks: List<RadioArtFileProvider>,
        listener: BlockActionListener,
        fullscreenContent: FrameLayout,
        onDone: (() -> Unit)? = null,
    ) {
        // All views are built before the old children are removed, so an exception while building
        // leaves the current children in place.
        val views = buildBlockViews(blocks = blocks, listener = listener, fullscreenContent = fullscreenContent)
        // removeAllViews runs only when there are children to remove.
        if (childCount != 0) {
            removeAllViews()
        }
        for (view in views) {
            addView(view)
        }
        // onDone runs synchronously once every view has been added, before any layout pass or
        // content loading.
        onDone?.invoke()
    }
}
