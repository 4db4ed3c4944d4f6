package com.valraro.ajax.ui.xml.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.ClickCallback
import databinding.HomeAllArticlesButtonBinding

/**
 * Displays a button for viewing all articles.
 */
class HomeAllArticlesButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The binding is inflated with attachToParent true, so the button becomes a child of this
     * layout.
     */
    private val binding = HomeAllArticlesButtonBinding
        .inflate(LayoutInflater.from(context), this, true)

    private fun invokeCallback(callback: ClickCallback?, view: View) {
        callback?.invoke()
    }

    /**
     * Displays a [CharSequence] as title of the button.
     * @param display string to display
     */
    fun setDisplayText(display: CharSequence) {
        binding.button.text = display
    }

    /**
     * Sets a [ClickCallback] callback for button clicks.
     */
    fun setOnClickCallback(callback: ClickCallback?) {
        // A null callback still installs a listener whose clicks do nothing. Each call replaces
        // the previous listener.
        binding.button.setOnClickListener { invokeCallback(callback, it) }
    }
}
