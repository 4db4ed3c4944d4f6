package product.mapping

import app.banner.source.WeldeVexProductRecommendation
import home.products.display.ProductRecommendationItemDisplay
import home.products.display.ProductRecommendationRowDisplay
import javax.inject.Inject

class ProductDisplayMapper @Inject internal constructor(
    private val productPriceDisplayMapper: ProductPriceDisplayMapper,
    private val shopUrlButtonMapper: ShopUrlButtonMapper
) {

    /**
     * Transform a [WeldeVexProductRecommendation] instance
     * to a [ProductRecommendationRowDisplay] instance.
     * @param product The [WeldeVexProductRecommendation] to map.
     *
     * @return A [ProductRecommendationRowDisplay] instance.
     */
    fun toProductDisplay(
        product: WeldeVexProductRecommendation
    ): ProductRecommendationRowDisplay {
        val title = product.title
        val shopUrl = product.shopUrl
        // A row only gets a shop button when the product has a shop URL. Otherwise shopUrlButton
        // is null.
        val shopUrlButton = if(shopUrl != null) {
            shopUrlButtonMapper.toShopUrlButton(
                shopUrl = shopUrl,
                decisionId = product.decisionId
            )
        } else {
            null
        }

        // Item order is kept, and an empty item list gives a row with no items. Every mapped item
        // is a real product, so isLoading is false.
        val items = product.items.map { item ->
            ProductRecommendationItemDisplay(
                id = item.id,
                title = item.name,
                imageUrl = item.imageUrl,
                url = item.url,
                productPriceDisplay = productPriceDisplayMapper.toPriceDisplay(
                    price = item.price,
                    strikePrice = item.strikePrice,
                    onSale = item.onSale
                ),
                slotId = item.slotId,
                isLoading = false
            )
        }

        // The row title comes straight from the product. isLoading is false for every mapped
        // row.
        return ProductRecommendationRowDisplay(
            title = title,
            products = items,
            shopUrlButtonDisplay = shopUrlButton,
            isLoading = false
        )
    }

}
