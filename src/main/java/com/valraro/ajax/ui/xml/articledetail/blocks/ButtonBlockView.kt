/*
 * Shows one button whose colour and label come from the given display object, and whose click
 * passes that object's URL to a callback from the caller. When the URL is null, the whole view is
 * hidden instead.
 */
package com.valraro.ajax.ui.xml.articledetail.blocks

import a20.RadioConnection
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import qv.ButtonBlockBinding

class ButtonBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ButtonBlockBinding.inflate(LayoutInflater.from(context), this)

    fun bindDisplay(buttonBlockDisplay: RadioConnection, onClickListener: (String) -> Unit) {
        // A null URL hides the view and returns before the button is styled or given a listener.
        // The non-null branch never sets visibility back, so a view hidden by an earlier call
        // stays hidden.
        val displayUrl = buttonBlockDisplay.url() ?: run {
            visibility = View.GONE
            return
        }

        binding.button.setBackgroundColor(buttonBlockDisplay.backgroundColor())
        binding.button.text = buttonBlockDisplay.label()
        binding.button.setOnClickListener { dispatchClick(onClickListener, displayUrl, it) }
    }

    companion object {
        private fun dispatchClick(
            onClickListener: (String) -> Unit,
            url: String,
            view: View
        ) {
            onClickListener.invoke(url)
        }
    }
}
