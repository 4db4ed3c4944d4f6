/*
 * A horizontal, centered LinearLayout that inflates its quantity layout into itself. It exposes
 * amountItems, which ShopProductActionBar.bindProduct fills with the allowed quantities and uses
 * as the backing list of the spinner adapter.
 */
package com.garnoro.close.ui.chat.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.ProductQuantityBinding

class ProductQuantityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = ProductQuantityBinding.inflate(LayoutInflater.from(context), this)
    val amountItems: MutableList<Int> = arrayListOf()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }
}
