/*
 * Fills a hero article card with a title, a subtitle, an optional icon, a row of coloured tag
 * chips and a main image loaded with a placeholder. setDisplay can be called again on the same
 * view because it rebuilds the tag row from scratch. setOnClickCallback makes the whole card
 * clickable.
 */
package com.valraro.ajax.ui.xml.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import d30.HomeDisplayMapper
import np.ImagePlaceholders
import qv.HomeHeroArticleBinding
import qv.TagChipBinding
import xz.ImageLoader

class HomeHeroArticleView @JvmOverloads constructor(
context: Context,
attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

private val binding =
HomeHeroArticleBinding.inflate(LayoutInflater.from(context), this, true)

fun setDisplay(display: HomeDisplayMapper) {
    binding.apply {
        heroTitle.text = display.title
        heroSubtitle.text = display.subtitle

        display.iconRes
            ?.let { icon ->
                viewHomeHeroIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        icon
                    )
                )
                viewHomeHeroIcon.isVisible = true
            } ?: run {
            // A null icon hides the icon view. An icon that is present is set and shown.
            viewHomeHeroIcon.isVisible = false
        }

        tagContainer.apply {
            // Clearing first stops chips from a previous setDisplay from piling up. An empty tag
            // list leaves the container empty.
            removeAllViews()
            // Inflating with attach set to true adds each chip to the container in list order. The
            // binding root is the chip itself, so it is styled directly, and its colours are
            // resource ids resolved through ContextCompat.
            display.tags.forEach { tag ->
                val tagBinding = TagChipBinding.inflate(
                    LayoutInflater.from(this@HomeHeroArticleView.context),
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

        // The placeholder shows until the image arrives.
        ImageLoader.load(
            imageView = viewHomeHeroImage,
            url = display.imageUrl,
            placeholder = ImagePlaceholders.PLACEHOLDER
        )
    }
}

/**
 * A null callback still installs a listener, so the card stays clickable but a tap does nothing.
 */
fun setOnClickCallback(callback: (() -> Unit)?) {
    binding.root.setOnClickListener {
        callback?.invoke()
    }
}
}
