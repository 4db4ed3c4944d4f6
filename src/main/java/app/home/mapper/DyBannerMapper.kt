package app.home.mapper

import app.page.component.DyBannerComponent
import com.valraro.ajax.data.home.model.component.DyBannerHomeEntity

internal class DyBannerMapper {
    /**
     * Returns null instead of a component when either id or dyCampaignKey is missing.
     */
    fun map(entity: DyBannerHomeEntity): DyBannerComponent? {
        return DyBannerComponent(
            id = entity.id ?: return null,
            dyCampaignKey = entity.dyCampaignKey ?: return null,
        )
    }
}
