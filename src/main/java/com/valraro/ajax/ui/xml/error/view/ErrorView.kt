/*
 * Shows a full error screen from an AjaxErrorDisplay, or hides itself when given null, with an
 * optional toolbar whose back button and visibility the caller controls.
 */
package com.valraro.ajax.ui.xml.error.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valraro.ajax.ui.xml.error.model.AjaxErrorDisplay
import qv.ErrorBinding

class ErrorView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ErrorBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        binding = ErrorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setError(errorDisplay: AjaxErrorDisplay?) {
        // Nothing is cleared when hiding, so the previous texts and retry listener stay until the
        // next non-null error.
        if (errorDisplay != null) {
            visibility = VISIBLE
            // Title and subtitle get keys rather than text and resolve them through
            // setKeyAndReload.
            binding.title.setKeyAndReload(errorDisplay.titleKey)
            binding.subtitle.setKeyAndReload(errorDisplay.messageKey)
            binding.description.text = errorDisplay.description
            binding.retryButton.setOnClickListener(errorDisplay.retryClickListener)
        } else {
            visibility = GONE
        }
    }

    fun setToolbarBackButtonClickListener(listener: View.OnClickListener?) {
        binding.toolbar.backButton.setOnClickListener(listener)
    }

    fun setToolbarVisibility(isVisible: Boolean) {
        binding.toolbar.root.visibility = if (isVisible) VISIBLE else GONE
    }
}
