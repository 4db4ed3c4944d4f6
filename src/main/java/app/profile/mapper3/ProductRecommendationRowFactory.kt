package app.profile.mapper3

import app.banner.source.WeldeVexProductRecommendation
import home.products.display.HomeProductsRecommendationsDisplay
import home.products.display.ProductPriceDisplay
import home.products.display.ProductRecommendationItemDisplay
import home.products.display.ProductRecommendationRowDisplay
import product.mapping.ProductDisplayMapper

class ProductRecommendationRowFactory(
    private val productRecommendationRowDisplayMapper: ProductDisplayMapper,
) {
    /**
     * A null recommendation still ends loading and clears the row, so the placeholder never stays
     * on screen once a response arrives.
     */
    fun applyRecommendation(
        display: HomeProductsRecommendationsDisplay,
        recommendation: WeldeVexProductRecommendation?,
    ): HomeProductsRecommendationsDisplay =
        display.copy(
            isLoading = false,
            rowDisplay = recommendation?.let(productRecommendationRowDisplayMapper::toProductDisplay),
        )

    /**
     * Loading state with three identical dummy items, so the row renders its full shape before
     * data arrives; none of these values are real product data.
     */
    fun createPlaceholderDisplay(): HomeProductsRecommendationsDisplay =
        HomeProductsRecommendationsDisplay(
            isLoading = true,
            rowDisplay =
                ProductRecommendationRowDisplay(
                    title = "Lorem ipsum",
                    description = null,
                    products =
                        (1..3).map {
                            ProductRecommendationItemDisplay(
                                productCode = "123",
                                name = "Lorem ipsum",
                                description = "",
                                image = "https://www.example.com",
                                priceDisplay =
                                    ProductPriceDisplay(
                                        isOnSale = false,
                                        oldPrice = "",
                                        newPrice = "100",
                                        isSoldOut = true,
                                    ),
                                defaultPrice = "456",
                                isAvailable = true,
                            )
                        },
                    shouldShowTitle = true,
                ),
        )
}
