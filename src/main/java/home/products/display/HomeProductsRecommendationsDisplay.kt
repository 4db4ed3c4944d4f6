/*
 * Holds the recommendations section's loading flag and its optional product row.
 */
package home.products.display

data class HomeProductsRecommendationsDisplay(
    val isLoading: Boolean,
    val rowDisplay: ProductRecommendationRowDisplay?,
)
