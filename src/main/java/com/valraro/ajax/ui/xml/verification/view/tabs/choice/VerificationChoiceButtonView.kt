/*
 * Wraps an inflated image-and-label layout as a button, where bind sets the drawable from a
 * resource id, the text, and a root click listener that runs the given callback.
 */
package com.valraro.ajax.ui.xml.verification.view.tabs.choice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import qv.VerificationChoiceButtonBinding

class VerificationChoiceButtonView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding: VerificationChoiceButtonBinding =
        VerificationChoiceButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(text: String, imageRes: Int, onItemClick: () -> Unit) {
        binding.apply {
            becImage.setImageDrawable(ContextCompat.getDrawable(context, imageRes))
            tvButtonText.text = text
            // Each bind call replaces the earlier listener, so only the latest callback runs.
            root.setOnClickListener { onButtonClick(onItemClick, it) }
        }
    }

    private fun onButtonClick(onItemClick: () -> Unit, view: View) {
        onItemClick()
    }
}
