package com.valraro.ajax.ui.xml.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.HomeArticleListHeaderBinding

/**
 * Displays a header text label for the list of articles.
 */
class HomeArticleListHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The binding is inflated with attachToParent true, so the title view lives inside this
     * layout.
     */
    private val binding = HomeArticleListHeaderBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Shows a [CharSequence] as header text.
     * @param display string to display
     */
    fun setDisplayText(display: CharSequence) {
        binding.title.text = display
    }
}
