/*
 * A carousel card that inflates its layout into itself and fills its thumbnail, title and subtitle
 * from one item display. A tap anywhere on the card is forwarded to the click callback that was
 * set.
 */
package com.valraro.ajax.ui.xml.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import d30.HomeVideoCarouselDisplay
import np.ImagePlaceholders
import qv.HomeVideoCarouselItemViewBinding
import va0.ClickCallback
import xz.loadImage

class HomeVideoCarouselItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding = HomeVideoCarouselItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call replaces the previous listener. A null callback still makes the card clickable,
     * but a tap then does nothing.
     */
    fun setClickCallback(callback: ClickCallback?) {
        binding.root.setOnClickListener {
            callback?.invoke()
        }
    }

    fun setDisplay(display: HomeVideoCarouselDisplay.HomeVideoCarouselItemDisplay) {
        // The video-thumbnail placeholder is passed along with the URL. Title and subtitle are
        // copied as given.
        binding.viewHomeVideoCarouselItemItemThumbnail.loadImage(display.thumbnailUrl, ImagePlaceholders.videoThumbnail)
        binding.title.text = display.title
        binding.subtitle.text = display.subtitle
    }
}
