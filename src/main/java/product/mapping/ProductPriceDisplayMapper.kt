package product.mapping

import home.products.display.ProductPriceDisplay
import javax.inject.Inject

class ProductPriceDisplayMapper @Inject internal constructor() {

    /**
     * Transform input data to a [ProductPriceDisplay]
     *
     * @param price The product price.
     * @param strikePrice The product strike price.
     * @param onSale Is the product on sale.
     *
     * @return A [ProductPriceDisplay]
     */
    fun toPriceDisplay(
        price: String,
        strikePrice: String,
        onSale: Boolean
    ): ProductPriceDisplay {
        // Strings pass through unchanged, with no parsing or formatting here. isLoading is
        // always false for mapped prices.
        return ProductPriceDisplay(
            onSale = onSale,
            strikePrice = strikePrice,
            price = price,
            isLoading = false
        )
    }
}
