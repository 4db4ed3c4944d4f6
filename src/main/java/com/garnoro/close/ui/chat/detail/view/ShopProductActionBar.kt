/*
 * An action bar for one shop product that shows a quantity spinner, a total price and a buy
 * button. bindProduct fills the spinner from the product's amount range and shows the price for
 * the quantity in ProductQuantityStorage. It also registers this view as a weak listener on that
 * storage. When the storage reports a change, onQuantityChanged recomputes the price, but only for
 * the bound product. A buy tap reads the current quantity from the storage and passes it with the
 * product to the callback set by setOnBuyClickListener.
 */
package com.garnoro.close.ui.chat.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import callbacks.ShopProductBuyCallback
import databinding.ShopProductActionBarBinding
import helpers.ButtonColors
import helpers.PriceFormatter
import java.lang.ref.WeakReference
import kotlin.jvm.internal.K_2
import listeners.QuantitySelectedListener
import models.ChatUsersDisplay
import models.ShopProduct
import productquantity.ProductQuantityChangeListener
import productquantity.ProductQuantityStorage
import res.ViewerDrawables
import res.ViewerLayouts
import res.ViewerStrings

class ShopProductActionBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ProductQuantityChangeListener {

    /**
     * While this is null, buy taps do nothing.
     */
    private var onBuyClickListener: ShopProductBuyCallback? = null

    /**
     * Holds the product from the last bindProduct call, so that storage events for other products
     * are ignored.
     */
    private var boundProduct: ShopProduct? = null

    init {
        background = ContextCompat.getDrawable(context, ViewerDrawables.action_bar_background)
        // The layout is inflated into this view itself, and each later
        // ShopProductActionBarBinding.bind(this) call relies on that.
        inflate(context, ViewerLayouts.shop_product_action_bar, this)
    }

    private fun onBuyClicked(shopProduct: ShopProduct, productQuantityStorage: ProductQuantityStorage, view: View) {
        // The quantity is read from the storage at tap time rather than from the spinner.
        onBuyClickListener?.invoke(shopProduct, productQuantityStorage.getQuantity(shopProduct))
    }

    override fun onQuantityChanged(shopProduct: ShopProduct, amount: Int) {
        // The storage notifies every registered listener, so this equality check filters out other
        // products.
        if (shopProduct != boundProduct) return
        val binding = ShopProductActionBarBinding.bind(this)
        val price = shopProduct.price
        // For example, a price of 250 with an amount of 3 formats 750 in the product currency. A
        // null or non-positive price clears the text.
        val priceText = if (price != null && price > 0) PriceFormatter.format(price.times(amount), shopProduct.currency) else null
        binding.shopProductPrice.text = priceText
    }

    fun bindProduct(shopProduct: ShopProduct, productQuantityStorage: ProductQuantityStorage) {
        boundProduct = shopProduct
        val binding = ShopProductActionBarBinding.bind(this)
        binding.shopProductQuantity.apply {
            amountItems.clear()
            // The range is inclusive. For example, min 1 and max 5 give [1, 2, 3, 4, 5], and min
            // greater than max gives an empty list.
            val range = shopProduct.minAmount..shopProduct.maxAmount
            range.forEach { value -> amountItems.add(value) }
            amountItems.sort()

            val adapter = ArrayAdapter(context, ViewerLayouts.quantity_spinner_item, amountItems)
            this.binding.quantitySpinner.adapter = adapter

            val selectQuantity = shopProduct.selectedAmount

            if (amountItems.isNotEmpty()) {
                val selectedPosition = amountItems.indexOf(selectQuantity)
                this.binding.quantitySpinner.setSelection(selectedPosition)
            }

            val isFirstSelection = K_2()

            this.binding.quantitySpinner.onItemSelectedListener =
                QuantitySelectedListener(isFirstSelection, this, productQuantityStorage, shopProduct)
        }
        val price = shopProduct.price
        // The shown total starts from the stored quantity, not from the spinner's selected amount.
        val currentPrice = productQuantityStorage.getQuantity(shopProduct)
        val priceText = if (price != null && price > 0) PriceFormatter.format(price.times(currentPrice), shopProduct.currency) else null
        binding.shopProductPrice.text = priceText

        // A null or blank buyButtonText falls back to the default buy string.
        binding.shopProductBuyButton.text = if (shopProduct.buyButtonText.isNullOrBlank()) resources.getString(ViewerStrings.shop_product_buy)
        else shopProduct.buyButtonText
        // A WeakReference lets this view be collected while still registered; each bindProduct
        // call replaces this view's earlier entry.
        productQuantityStorage.listeners.removeAll { it.get() === this }
        productQuantityStorage.listeners.add(WeakReference(this))
        // The lambda captures this product and storage, so each rebind replaces the previous
        // handler.
        binding.shopProductBuyButton.setOnClickListener { view ->
            onBuyClicked(shopProduct, productQuantityStorage, view)
        }
    }

    fun setOnBuyClickListener(onBuyClickListener: ShopProductBuyCallback) {
        this.onBuyClickListener = onBuyClickListener
    }

    fun setShowBackgroundColor(show: ChatUsersDisplay) {
        val binding = ShopProductActionBarBinding.bind(this)
        ButtonColors.applyShowColor(binding.shopProductBuyButton, show)
    }
}
