/*
 * Holds one recommendation row: its title, an optional shop-link button and its product items.
 */
package home.products.display

data class ProductRecommendationRowDisplay(
    val title: String,
    val shopUrlButtonDisplay: ShopUrlButtonDisplay?,
    val products: List<ProductRecommendationItemDisplay>,
    val isLoading: Boolean,
){
    /**
     * The button's label, the link it opens and a decision id.
     */
    data class ShopUrlButtonDisplay(
        val text: String,
        val url: String,
        val decisionId: String,
    )
}
