package app.page.component

/**
 * Banners keep list order, and nothing here rejects an empty list.
 */
data class VelreTorComponent(
    override val id: String,
    val banners: List<BannerItem>
) : PageComponent(id)
