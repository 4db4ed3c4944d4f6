/*
 * Shows the error state for related articles with a message and a retry button, swapping them for
 * a loading indicator once retry is tapped. setDataAndRetryCallback resets to the error state and
 * wires the button, and setUIDark picks background and text colours.
 */
package com.valraro.ajax.ui.xml.articledetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import np.AjaxColors
import qv.RelatedArticleErrorBinding

class RelatedArticleErrorView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: RelatedArticleErrorBinding

    init {
        binding = RelatedArticleErrorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Message and button become INVISIBLE rather than GONE, so they keep their space and the
     * layout does not jump while loading.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.relatedArticlesRefreshLoading.visibility =
            if (isLoading) VISIBLE else GONE
        binding.relatedArticlesErrorMessage.visibility =
            if (isLoading) INVISIBLE else VISIBLE
        binding.relatedArticlesErrorRetryButton.visibility =
            if (isLoading) INVISIBLE else VISIBLE
    }

    fun setDataAndRetryCallback(retryCallback: () -> Unit) {
        setLoading(false)
        // The caller's retry runs first and the loading state follows; nothing in this view leaves
        // loading except another call to setDataAndRetryCallback.
        binding.relatedArticlesErrorRetryButton.setOnClickListener {
            retryCallback()
            setLoading(true)
        }
    }

    fun setUIDark(isDark: Boolean) {
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (isDark) AjaxColors.backgroundDark else AjaxColors.backgroundLight
            )
        )
        binding.relatedArticlesErrorMessage.setTextColor(
            ContextCompat.getColor(context, if (isDark) AjaxColors.errorTextDark else AjaxColors.errorTextLight)
        )
    }
}
