/*
 * A home-screen section that shows a titled carousel of video items with a "more" link. setDisplay
 * builds a new controller on each call, gives it the items and installs a scaling layout manager.
 * Item clicks come back from the controller as events and are unwrapped into the stored display
 * callback. The display callback may be set before or after setDisplay, because it is read only
 * when a click arrives.
 */
package com.valraro.ajax.ui.xml.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.valraro.ajax.ui.xml.home.controller.HomeVideoCarouselController
import com.valraro.ajax.ui.xml.home.controller.layoutmanager.ScalingItemLinearLayoutManager
import d30.HomeVideoCarouselDisplay
import qv.HomeVideoCarouselViewBinding
import va0.ClickCallback
import y20.VideoCarouselItemDisplayControllerCallback

class HomeVideoCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding = HomeVideoCarouselViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is kept in a field and not captured by the controller, so replacing it also takes
     * effect for a controller that is already built.
     */
    private var displayCallback: ((HomeVideoCarouselDisplay.HomeVideoCarouselItemDisplay) -> Unit)? = null

    fun setClickCallback(callback: ClickCallback?) {
        binding.moreText.setOnClickListener {
            callback?.invoke()
        }
    }

    fun setDisplayCallback(callback: ((HomeVideoCarouselDisplay.HomeVideoCarouselItemDisplay) -> Unit)?) {
        displayCallback = callback
    }

    /**
     * Only ItemClicked is handled. The item it carries goes to the display callback if one is set.
     */
    private fun onVideoItemDisplayControllerCallback(display: VideoCarouselItemDisplayControllerCallback) {
        when (display) {
            is VideoCarouselItemDisplayControllerCallback.ItemClicked -> {
                displayCallback?.invoke(display.item)
            }
        }
    }

    fun setDisplay(display: HomeVideoCarouselDisplay) {
        binding.title.text = display.title
        binding.moreText.text = display.moreText
        // Each call creates a fresh controller and attaches it to the carousel, replacing the
        // previous one.
        HomeVideoCarouselController({ callback ->
            onVideoItemDisplayControllerCallback(callback)
        }).apply {
            setData(display.items)
            binding.carousel.setController(this)
        }
        binding.carousel.setLayoutManager(ScalingItemLinearLayoutManager(context, display.itemScale))
        // Zero or one item leaves nothing to scroll, so the scrollbar is hidden. Two or more items
        // show it.
        binding.viewHomeVideoCarouselScrollbarView.visibility = if (display.items.size <= 1) GONE else VISIBLE
    }
}
