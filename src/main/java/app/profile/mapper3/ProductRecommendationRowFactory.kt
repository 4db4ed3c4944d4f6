/*
 * Builds the display state for the home product recommendation row. createPlaceholderDisplay gives
 * a loading skeleton of three filler products. applyRecommendation then swaps a display's row for
 * the mapped recommendation and clears its loading flag, keeping the other fields through copy.
 */
package app.profile.mapper3

import app.banner.source.WeldeVexProductRecommendation
import home.products.display.HomeProductsRecommendationsDisplay
import home.products.display.ProductPriceDisplay
import home.products.display.ProductRecommendationItemDisplay
import home.products.display.ProductRecommendationRowDisplay
import product.mapping.ProductDisplayMapper
import javax.inject.Inject

class ProductRecommendationRowFactory @Inject constructor(
    private val productRecommendationRowDisplayMapper: ProductDisplayMapper,
) {
    /**
     * A null recommendation gives a null rowDisplay with isLoading false, so the skeleton goes
     * away instead of staying in the loading state.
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
     * The row and every product carry isLoading true; the titles, prices and links are filler
     * values, not real data.
     */
    fun createPlaceholderDisplay(): HomeProductsRecommendationsDisplay =
        HomeProductsRecommendationsDisplay(
            isLoading = true,
            rowDisplay =
                ProductRecommendationRowDisplay(
                    title = "Lorem ipsum",
                    shopUrlButtonDisplay = null,
                    products =
                        (1..3).map {
                            // The map index is ignored, so all three items are identical,
                            // including their id and slotId.
                            ProductRecommendationItemDisplay(
                                id = "123",
                                title = "Lorem ipsum",
                                imageUrl = "",
                                url = "https://www.example.com",
                                productPriceDisplay =
                                    ProductPriceDisplay(
                                        onSale = false,
                                        strikePrice = "",
                                        price = "100",
                                        isLoading = true,
                                    ),
                                slotId = "456",
                                isLoading = true,
                            )
                        },
                    isLoading = true,
                ),
        )
}
