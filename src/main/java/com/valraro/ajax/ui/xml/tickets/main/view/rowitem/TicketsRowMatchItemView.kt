/*
 * Renders a match ticket row. setDisplay copies each field of a TicketsRowDisplay.Match into the
 * inflated views, and setOnClickCallback sends taps on the row's root to a lambda supplied by the
 * caller. setDisplay can be called again for a new display because it rewrites every field each
 * time.
 */
package com.valraro.ajax.ui.xml.tickets.main.view.rowitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import databinding.TicketsRowMatchItemBinding
import ticketsmodel.TicketsRowDisplay

class TicketsRowMatchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = TicketsRowMatchItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDisplay(display: TicketsRowDisplay.Match) {
        // display.background and display.statusIcon are drawable resource ids, resolved against
        // this view's context.
        binding.root.background = ContextCompat.getDrawable(context, display.background)
        binding.titleView.setText(display.title)
        binding.subtitleView.setText(display.subtitle)
        binding.detailView.setText(display.detail)
        binding.priceView.setText(display.price)
        binding.statusView.setText(display.status)
        // GONE, unlike INVISIBLE, removes the status icon from layout, so neighbouring constraints
        // close the gap.
        binding.viewTicketsRowMatchItemStatusIcon.visibility = if (display.isStatusVisible) VISIBLE else GONE
        binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, display.statusIcon))
    }

    /**
     * The listener is set even when the callback is null, so the root stays clickable but taps do
     * nothing. A later call replaces the earlier listener.
     */
    fun setOnClickCallback(callback: (() -> Unit)?) {
        binding.root.setOnClickListener { callback?.invoke() }
    }
}
