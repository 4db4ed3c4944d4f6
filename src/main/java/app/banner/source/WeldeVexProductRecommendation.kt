/*
 * Groups recommended items under a title, an optional shop link and a decision id.
 */
package app.banner.source

data class WeldeVexProductRecommendation(
    val title: String,
    val shopUrl: String?,
    val items: List<WeldeVexProductRecommendationItem>,
    val decisionId: String,
)
