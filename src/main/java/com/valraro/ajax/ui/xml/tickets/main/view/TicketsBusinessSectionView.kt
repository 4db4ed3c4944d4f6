/*
 * Section view that inflates its layout into itself when constructed, fills a title, a description
 * and a button label from a BusinessSectionDisplay, and passes button taps to a callback set on
 * its own.
 */
package com.valraro.ajax.ui.xml.tickets.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import display.BusinessSectionDisplay
import databinding.TicketsBusinessSectionBinding
import callback.ClickCallback

class TicketsBusinessSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = TicketsBusinessSectionBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnClickAction(callback: ClickCallback?) {
        binding.actionButton.setOnClickListener { callback?.invoke() }
    }

    /**
     * Only the three texts are overwritten, so the listener from setOnClickAction survives
     * repeated calls and the two setters can run in either order.
     */
    fun setDisplay(display: BusinessSectionDisplay) {
        binding.titleText.text = display.title
        binding.descriptionText.text = display.description
        binding.actionButton.text = display.actionText
    }

}
