/*
 * One recommended product, with both prices held as strings and a slotId for its position.
 */
package app.banner.source

data class WeldeVexProductRecommendationItem (
    val id: String,
    val name: String,
    val imageUrl: String,
    val url: String,
    val onSale: Boolean,
    val price: String,
    val strikePrice: String,
    val slotId: String,
)
