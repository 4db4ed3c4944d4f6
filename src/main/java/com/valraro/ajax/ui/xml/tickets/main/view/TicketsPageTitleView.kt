/*
 * Title view that inflates its layout into itself and shows whatever CharSequence setDisplay
 * receives in its single text field.
 */
package com.valraro.ajax.ui.xml.tickets.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.TicketsPageTitleBinding

class TicketsPageTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs)  {

    private val binding = TicketsPageTitleBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDisplay(display: CharSequence) {
        // Taking a CharSequence lets callers pass styled, spanned text.
        binding.titleText.text = display
    }
}
