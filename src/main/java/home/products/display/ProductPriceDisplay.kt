/*
 * Holds the sale flag, struck-through and current price text, and a loading flag.
 */
package home.products.display

data class ProductPriceDisplay(
    val onSale: Boolean,
    val strikePrice: String,
    val price: String,
    val isLoading: Boolean,
)
