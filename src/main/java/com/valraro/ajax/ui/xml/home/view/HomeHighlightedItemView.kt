/*
 * Binds one item of a highlighted list: a title, an image, a description and tag chips, with
 * separate click targets for the bookmark, the whole item and its footer. The title gets a fixed
 * height from its font metrics, so items line up whatever the length of their titles. Each
 * setDisplay rebuilds the tags and hides the bookmark view.
 */
package com.valraro.ajax.ui.xml.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import d30.HomeHighlightedDisplay
import np.ImagePlaceholders
import qv.HighlightedItemBinding
import qv.TagChipBinding
import xz.ImageLoader
import kotlin.math.roundToInt

internal class HomeHighlightedItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding =
        HighlightedItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDisplay(display: HomeHighlightedDisplay.Item) {
        binding.apply {
            itemTitle.apply {
                text = display.title
                // Reserve the height of three text lines
                layoutParams = layoutParams.apply {
                    // Line height is descent minus ascent, since ascent is negative. For example,
                    // ascent -38 and descent 10 give 48 px per line and 144 px for three lines,
                    // rounded to an int. The metrics come from the current paint, so the text size
                    // must already be set when this runs.
                    height =
                        ((paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent) * 3f).roundToInt()
                }
            }

            ImageLoader.load(viewHomeHighlightedItemImage, display.imageUrl, ImagePlaceholders.PLACEHOLDER)

            itemDescription.text = display.description

            // Hidden on every bind, whatever the display holds.
            viewHomeHighlightedItemBookmark.isGone = true

            tagContainer.apply {
                // Cleared first so that rebinding a reused view does not add a second set of
                // chips.
                removeAllViews()
                // Each chip is attached to the container in tag order and coloured from its
                // resource ids.
                display.tags.forEach { tag ->
                    val tagBinding = TagChipBinding.inflate(
                        LayoutInflater.from(this@HomeHighlightedItemView.context),
                        this,
                        true
                    )
                    tagBinding.root.apply {
                        text = tag.text
                        setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                tag.backgroundColorRes
                            )
                        )
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                tag.textColorRes
                            )
                        )
                    }

                }
            }
        }
    }

    /**
     * Each target has its own listener. A tap on the bookmark or the footer is handled by that
     * child and does not reach the root listener.
     */
    fun setBookmarkClickListener(callback: (() -> Unit)?) {
        binding.viewHomeHighlightedItemBookmark.setOnClickListener {
            callback?.invoke()
        }
    }

    fun setItemClickListener(callback: (() -> Unit)?) {
        binding.root.setOnClickListener {
            callback?.invoke()
        }
    }

    /**
     * A null callback still leaves the footer clickable, with no effect on tap.
     */
    fun setFooterClickListener(callback: (() -> Unit)?) {
        binding.itemFooter.setOnClickListener {
            callback?.invoke()
        }
    }
}
