/*
 * Models a product recommendation slot; campaignKey doubles as its component id.
 */
package home

data class HomeProductRecommendationComponentDisplay(
    val campaignKey: String
) : ComponentDisplay(campaignKey)
