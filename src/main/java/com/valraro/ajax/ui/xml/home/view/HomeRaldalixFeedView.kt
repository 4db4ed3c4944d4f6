/*
 * Renders one feed entry: a background colour, an optional title, a subtitle, an HTML description
 * whose link taps go to the listener, and zero, one or several images. resolveImageMode picks how
 * the images appear, and setDisplay maps each mode to show and hide calls for the carousel and its
 * indicators. A single image still goes through the carousel, only with its indicators hidden.
 * Link taps read clickListener when they happen, so setClickListener works before or after
 * setDisplay.
 */
package com.valraro.ajax.ui.xml.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import d30.HomeVelreTorDisplayMapper
import np.CarouselDimens
import np.ImagePlaceholders
import qv.HomeRaldalixFeedBinding
import xz.ImageLoader
import xz.TextLinkHelper

class HomeRaldalixFeedView @JvmOverloads constructor(
context: Context,
attrs: AttributeSet? = null,
defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

private val binding =
HomeRaldalixFeedBinding.inflate(LayoutInflater.from(context), this, true)

/**
 * Handler that description link taps are forwarded to.
 */
private var clickListener: ((String) -> Unit)? = null

private enum class ImageMode {
    NO_IMAGES, SINGLE_IMAGE, CAROUSEL
}

/**
 * Null and empty both mean no images. One URL gives SINGLE_IMAGE, and two or more give CAROUSEL.
 */
private fun resolveImageMode(imageUrls: List<String>?): ImageMode {
    return when {
        imageUrls.isNullOrEmpty() -> ImageMode.NO_IMAGES
        imageUrls.size == 1 -> ImageMode.SINGLE_IMAGE
        else -> ImageMode.CAROUSEL
    }
}

private fun showCarousel(images: List<String>) {
    binding.raldalixFeedCarouselWrapper.isVisible = true
    binding.raldalixFeedCarousel.isVisible = true

    // Each page view is created on demand for its position. It is centre-cropped, and its corners
    // are rounded to the carousel dimension.
    binding.raldalixFeedCarousel.setViewListener { position ->
        val shapeableImageView = ShapeableImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoader.load(
                imageView = this,
                url = images[position],
                placeholder = ImagePlaceholders.PLACEHOLDER,
                options = RequestOptions().centerCrop()
            )
            // Builds on the view's existing shape, so only the corners change.
            shapeAppearanceModel = shapeAppearanceModel
                .toBuilder()
                .setAllCorners(
                    CornerFamily.ROUNDED,
                    resources.getDimension(CarouselDimens.cornerRadius)
                ).build()
        }
        return@setViewListener shapeableImageView
    }
    // Indicators are shown here and sized to the image count; in the single-image case they are
    // hidden again right after.
    binding.raldalixFeedCarouselIndicators.isVisible = true
    binding.raldalixFeedCarousel.attachIndicators(
        binding.raldalixFeedCarouselIndicators,
        images.size
    )
}

private fun hideCarousel() {
    binding.raldalixFeedCarouselWrapper.isVisible = false
    binding.raldalixFeedCarousel.isVisible = false
}

private fun hideIndicators() {
    binding.raldalixFeedCarouselIndicators.isVisible = false
}

fun setDisplay(data: HomeVelreTorDisplayMapper.RaldalixFeedDisplay) {
    binding.apply {
        // colorRes is a resource id, resolved against the current context.
        root.setBackgroundColor(ContextCompat.getColor(context, data.colorRes))

        // A null or empty title hides the title view instead of showing blank text.
        data.title?.takeIf { it.isNotEmpty() }?.let { title ->
            raldalixFeedTitle.isVisible = true
            raldalixFeedTitle.text = title
        } ?: run {
            raldalixFeedTitle.isGone = true
        }

        raldalixFeedSubtitle.text = data.subtitle

        raldalixFeedDescription.apply {
            // Compact mode separates block elements with single line breaks.
            text = HtmlCompat.fromHtml(data.description, HtmlCompat.FROM_HTML_MODE_COMPACT)
            TextLinkHelper.setLinkHandler(raldalixFeedDescription) {
                clickListener?.invoke(it)
            }
        }

        // Each mode sets the carousel and the indicators explicitly, so a reused view never keeps
        // the state from its previous display.
        when (resolveImageMode(data.images)) {
            ImageMode.NO_IMAGES -> {
                hideCarousel()
                hideIndicators()
            }

            ImageMode.SINGLE_IMAGE -> {
                // requireNotNull cannot throw here, because resolveImageMode returns this mode
                // only for a non-empty list.
                showCarousel(requireNotNull(data.images))
                hideIndicators()
            }

            ImageMode.CAROUSEL -> {
                // The indicators stay visible, as set by showCarousel.
                showCarousel(requireNotNull(data.images))
            }
        }
    }
}

fun setClickListener(listener: ((String) -> Unit)?) {
    clickListener = listener
}
}
