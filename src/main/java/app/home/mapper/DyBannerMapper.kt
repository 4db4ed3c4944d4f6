/*
 * Maps a banner entity to a DyBannerComponent.
 */
package app.home.mapper

import app.page.component.DyBannerComponent
import com.valraro.ajax.data.home.model.component.DyBannerHomeEntity
import javax.inject.Inject

class DyBannerMapper @Inject constructor() {
    fun map(entity: DyBannerHomeEntity): DyBannerComponent? {
        // Each elvis return exits the whole function, so a missing id or campaign key yields null.
        return DyBannerComponent(
            id = entity.id ?: return null,
            campaignKey = entity.dyCampaignKey ?: return null,
        )
    }
}
