/*
 * Models a home block of banner items, identified by one component id.
 */
package home

import app.banner.ui.BannerBlockItemDisplay

data class HomeBannerBlockComponentDisplay(
    override val id: String,
    val bannerBlockItemDisplays: List<BannerBlockItemDisplay>,
) : ComponentDisplay(id)
