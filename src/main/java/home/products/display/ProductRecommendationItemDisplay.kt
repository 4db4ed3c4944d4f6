/*
 * Holds one recommended product's id, title, image, link, price, slot and loading flag.
 */
package home.products.display

data class ProductRecommendationItemDisplay(
    val id: String,
    val title: String,
    val imageUrl: String,
    val url : String,
    val productPriceDisplay: ProductPriceDisplay,
    val slotId: String,
    val isLoading: Boolean,
)
