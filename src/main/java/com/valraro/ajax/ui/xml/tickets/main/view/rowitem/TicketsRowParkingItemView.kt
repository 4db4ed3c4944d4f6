/*
 * Renders a parking ticket row. It writes the title, subtitle, detail and price of a
 * TicketsRowDisplay.Parking into the inflated layout and sends taps on the row's root to an
 * optional callback.
 */
package com.valraro.ajax.ui.xml.tickets.main.view.rowitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.TicketsRowParkingItemBinding
import ticketsmodel.TicketsRowDisplay

class TicketsRowParkingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = TicketsRowParkingItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDisplay(display: TicketsRowDisplay.Parking) {
        binding.titleView.setText(display.title)
        binding.subtitleView.setText(display.subtitle)
        binding.detailView.setText(display.detail)
        binding.priceView.setText(display.price)
    }

    /**
     * A null callback leaves a listener that does nothing, so the row stays clickable. Each call
     * replaces the previous listener.
     */
    fun setOnClickCallback(callback: (() -> Unit)?) {
        binding.root.setOnClickListener { callback?.invoke() }
    }
}
