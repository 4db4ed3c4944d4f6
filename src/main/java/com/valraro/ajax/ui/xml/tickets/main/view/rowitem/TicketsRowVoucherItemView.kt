/*
 * Renders a voucher row that shows the title text and an image from the display's URL. Taps on the
 * row's root go to an optional callback.
 */
package com.valraro.ajax.ui.xml.tickets.main.view.rowitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.TicketsRowVoucherItemBinding
import imageloading.loadImage
import imaging.ImageStyle
import ticketsmodel.TicketsRowDisplay

class TicketsRowVoucherItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = TicketsRowVoucherItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDisplay(display: TicketsRowDisplay.Voucher) {
        binding.titleView.setText(display.title)
        // The image goes through the loadImage extension with ImageStyle.VOUCHER, so that
        // extension decides how the URL is fetched and styled, not this view.
        binding.viewTicketsRowVoucherImage.loadImage(display.imageUrl, ImageStyle.VOUCHER)
    }

    /**
     * A null callback installs a listener that ignores taps. Each call replaces the previous
     * listener.
     */
    fun setOnClickCallback(callback: (() -> Unit)?) {
        binding.root.setOnClickListener { callback?.invoke() }
    }
}
