/*
 * Renders a resell ticket row. setDisplay fills only the title, subtitle and price from a
 * TicketsRowDisplay.Resell, and setOnClickCallback sends taps on the root to an optional lambda.
 */
package com.valraro.ajax.ui.xml.tickets.main.view.rowitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.TicketsRowResellItemBinding
import ticketsmodel.TicketsRowDisplay

class TicketsRowResellItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = TicketsRowResellItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDisplay(display: TicketsRowDisplay.Resell) {
        binding.titleView.setText(display.title)
        binding.subtitleView.setText(display.subtitle)
        binding.priceView.setText(display.price)
    }

    /**
     * Passing null keeps a listener on the root that does nothing instead of clearing it. Calling
     * again replaces the previous listener.
     */
    fun setOnClickCallback(callback: (() -> Unit)?) {
        binding.root.setOnClickListener { callback?.invoke() }
    }
}
