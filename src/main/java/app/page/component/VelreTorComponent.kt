/*
 * Page component holding a list of BlockBase banners under its id.
 */
package app.page.component

import app.banner.model.BlockBase

data class VelreTorComponent(
    override val id: String,
    val banners: List<BlockBase>
) : PageComponent(id)
