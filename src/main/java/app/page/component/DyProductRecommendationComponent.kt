/*
 * Page component with DyBannerComponent's fields, kept as a distinct type.
 */
package app.page.component

data class DyProductRecommendationComponent(
    override val id: String,
    val campaignKey: String,
) : PageComponent(id)
