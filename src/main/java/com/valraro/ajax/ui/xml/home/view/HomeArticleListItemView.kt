/*
 * Renders one article row: an image loaded from a URL with a placeholder, a title, an optional
 * icon, and colors that flip with the selection state. Four colors are resolved once at
 * construction and reused by setDisplay, which must be called again whenever the item's data or
 * selection changes. Clicks go to a callback that is set separately through setOnClickCallback.
 */
package com.valraro.ajax.ui.xml.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import articles.ArticleListItemDisplay
import callbacks.ClickCallback
import databinding.HomeArticleListItemBinding
import design.ColorResources
import design.ImagePlaceholders
import imageloader.load

/**
 * Displays a thumbnail image and the title of an article.
 */
class HomeArticleListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = HomeArticleListItemBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved once here, so each setDisplay call only picks between cached ints.
     */
    private val highlightColor = ContextCompat.getColor(context, ColorResources.highlightColor)
    private val neutralColor = ContextCompat.getColor(context, ColorResources.neutralColor)
    private val defaultStrokeColor = ContextCompat.getColor(context, ColorResources.defaultStrokeColor)
    private val highlightStrokeColor = ContextCompat.getColor(context, ColorResources.highlightStrokeColor)

    private fun invokeCallback(callback: ClickCallback?, view: View) {
        callback?.invoke()
    }

    /**
     * Display the article item with image and text.
     *
     * @param display view model to display
     */
    fun setDisplay(display: ArticleListItemDisplay) {
        binding.apply {
            viewHomeArticleListItemImage.load(display.imageUrl, placeholderRes = ImagePlaceholders.placeholder)
            title.text = display.title

            // Selection swaps the roles: a selected row gets a highlight background with neutral
            // text, and an unselected row gets a neutral background with highlight text.
            root.setBackgroundColor(if (display.isSelected) highlightColor else neutralColor)
            title.setTextColor(if (display.isSelected) neutralColor else highlightColor)
            background.setBackgroundColor(
                if (display.isSelected) highlightStrokeColor
                else defaultStrokeColor
            )

            // Setting GONE in the else branch means a view reused for an item without an icon
            // keeps neither the previous icon nor its space.
            if (display.icon != null) {
                viewHomeArticleListItemIcon.visibility = View.VISIBLE
                viewHomeArticleListItemIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, display.icon)
                )
            } else viewHomeArticleListItemIcon.visibility = View.GONE
        }
    }

    /**
     * Sets a [ClickCallback] callback for item clicks.
     */
    fun setOnClickCallback(callback: ClickCallback?) {
        binding.root.setOnClickListener { invokeCallback(callback, it) }
    }
}
