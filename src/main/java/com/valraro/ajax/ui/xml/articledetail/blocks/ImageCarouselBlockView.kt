/*
 * Fills an image carousel in one of three ways: plain image URLs, items with their own aspect
 * ratio and optional captions, or captioned slides at a fixed ratio. Each bind method first sets
 * the carousel's aspect ratio. It then registers a page factory, which the carousel calls with a
 * page index to build that page. Finally it attaches indicators sized to the list. The shared
 * full-screen button reports whichever page is showing when it is tapped.
 */
package com.valraro.ajax.ui.xml.articledetail.blocks

import a20.CaptionedImageCarouselDisplay
import a20.HomeDisplayMapper
import a20.ImageUrlCarouselDisplay
import a20.ReportPageViewUseCase
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import np.ImagePlaceholders
import qv.ImageCarouselBlockBinding
import qv.ImageCarouselCaptionedPageBinding
import qv.ImageCarouselPageBinding
import xz.ImageLoader

class ImageCarouselBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        ImageCarouselBlockBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Sets the carousel's dimension ratio. The cast assumes the carousel's layout params are
     * ConstraintLayout params and throws otherwise.
     */
    private fun setAspectRatio(
        imageCarouselResolution: ReportPageViewUseCase
    ) {
        (binding.carousel.layoutParams as LayoutParams)
            .dimensionRatio = imageCarouselResolution.value
    }

    fun bindImages(
        displayBlock: ImageUrlCarouselDisplay,
        onFullScreenClick: (Int) -> Unit
    ) {
        setAspectRatio(ReportPageViewUseCase.RESOLUTION_16_9)

        // The factory receives each page index and re-sets the full-screen listener on every call.
        // That listener reads currentPage only when tapped, so the index it reports is the visible
        // page, not the page being built.
        binding.carousel.setViewListener { index: Int ->
            binding.fullScreen.setOnClickListener {
                onFullScreenClick.invoke(binding.carousel.currentPage)
            }

            val block = ImageCarouselPageBinding.inflate(
                LayoutInflater.from(context),
                binding.carousel,
                false
            )

            // urls() is indexed directly, so an index past the end of the list throws.
            ImageLoader.load(
                target = block.imageCarouselBlockImage,
                url = displayBlock.urls()[index],
                placeholder = ImagePlaceholders.DEFAULT
            )

            block.root
        }

        binding.carousel.attachIndicators(
            binding.imageCarouselBlockCarouselIndicators,
            displayBlock.urls().size
        )
    }

    fun bindItems(
        displayBlock: HomeDisplayMapper,
        onFullScreenClick: (Int) -> Unit
    ) {
        setAspectRatio(displayBlock.aspectRatio())

        binding.carousel.setViewListener { index: Int ->
            binding.fullScreen.setOnClickListener {
                onFullScreenClick.invoke(binding.carousel.currentPage)
            }

            val block = ImageCarouselCaptionedPageBinding.inflate(
                LayoutInflater.from(context),
                binding.carousel,
                false
            )

            val item = displayBlock.items()[index]

            // Empty text hides the caption, unlike bindCaptionedSlides, which always shows it.
            block.imageCarouselBlockCaption.isVisible = item.text().isNotEmpty()
            block.imageCarouselBlockCaption.text = item.text()

            (block.imageCarouselBlockImage.layoutParams as LayoutParams)
                .dimensionRatio = displayBlock.aspectRatio().value

            ImageLoader.load(
                target = block.imageCarouselBlockImage,
                url = item.imageUrl(),
                placeholder = ImagePlaceholders.DEFAULT
            )

            block.root
        }

        // The indicator count follows items().size, one indicator per item.
        binding.carousel.attachIndicators(
            binding.imageCarouselBlockCarouselIndicators,
            displayBlock.items().size
        )
    }

    fun bindCaptionedSlides(
        displayBlock: CaptionedImageCarouselDisplay,
        onFullScreenClick: (Int) -> Unit
    ) {

        // The ratio is fixed at the 16:9 constant whatever the items are, while bindItems takes it
        // from the display.
        setAspectRatio(ReportPageViewUseCase.RESOLUTION_16_9)

        binding.carousel.setViewListener { index: Int ->
            binding.fullScreen.setOnClickListener {
                onFullScreenClick.invoke(binding.carousel.currentPage)
            }

            val block = ImageCarouselPageBinding.inflate(
                LayoutInflater.from(context),
                binding.carousel,
                false
            )

            // Captions here are shown even when their text is empty.
            block.imageCarouselBlockCaption.isVisible = true
            block.imageCarouselBlockCaption.text = displayBlock.items()[index].text()

            ImageLoader.load(
                target = block.imageCarouselBlockImage,
                url = displayBlock.items()[index].imageUrl(),
                placeholder = ImagePlaceholders.DEFAULT
            )

            block.root
        }

        binding.carousel.attachIndicators(
            binding.imageCarouselBlockCarouselIndicators,
            displayBlock.items().size
        )
    }
}
