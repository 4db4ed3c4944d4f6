/*
 * Reserved ticket card that inflates its layout into itself, copies three texts from a
 * ReservedTicketDisplay and reports button taps through a callback that takes Unit.
 */
package com.valraro.ajax.ui.xml.tickets.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import display.ReservedTicketDisplay
import databinding.TicketsReservedTicketBinding

class TicketsReservedTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = TicketsReservedTicketBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDisplay(display: ReservedTicketDisplay) {
        binding.titleText.text = display.title
        binding.descriptionText.text = display.description
        binding.actionButton.text = display.actionText
    }

    /**
     * The callback takes Unit, so each tap invokes it with Unit; null leaves the tap with no
     * effect.
     */
    fun setOnButtonClickCallback(callback: ((Unit) -> Unit)?) {
        binding.actionButton.setOnClickListener { callback?.invoke(Unit) }
    }
}
