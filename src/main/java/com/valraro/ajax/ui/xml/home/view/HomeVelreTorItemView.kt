/*
 * Renders one banner block item as a thumbnail and a title inside an inflated layout. setDisplay
 * fills both views from a BannerBlocks.Item. setOnClickCallback attaches the click handler to the
 * root, so the whole item is clickable.
 */
package com.valraro.ajax.ui.xml.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import banners.BannerBlocks
import callbacks.ClickCallback
import databinding.HomeBannerBlocksItemBinding
import design.ImagePlaceholders
import imageloader.load

/**
 * Displays a banner block with a thumbnail and a title.
 */
class HomeVelreTorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = HomeBannerBlocksItemBinding
        .inflate(LayoutInflater.from(context), this, true)

    private fun invokeCallback(callback: ClickCallback?, view: View) {
        callback?.invoke()
    }

    /**
     * Shows the thumbnail and title of one item. The elvis branch runs only when thumbnailRes is
     * null; the image is then loaded from thumbnailUrl, with the placeholder shown first.
     */
    fun setDisplay(display: BannerBlocks.Item) {
        binding.apply {
            // A local drawable takes precedence over the thumbnail URL
            display.thumbnailRes?.let { res ->
                viewHomeArticleThumbnail.setImageDrawable(
                    ContextCompat.getDrawable(context, res)
                )
            } ?: viewHomeArticleThumbnail.load(display.thumbnailUrl, placeholderRes = ImagePlaceholders.placeholder)
            title.text = display.title
        }
    }

    /**
     * Sets a [ClickCallback] callback for banner clicks.
     */
    fun setOnClickCallback(callback: ClickCallback?) {
        // Calling this again replaces the listener. Passing null leaves a listener in place that
        // does nothing on click.
        binding.root.setOnClickListener { invokeCallback(callback, it) }
    }
}
