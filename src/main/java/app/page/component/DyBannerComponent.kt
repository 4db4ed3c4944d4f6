/*
 * Page component holding an id and a campaign key string.
 */
package app.page.component

data class DyBannerComponent(
    override val id: String,
    val campaignKey: String,
) : PageComponent(id)
