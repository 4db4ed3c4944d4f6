package app.home.mapper

import app.page.component.DyProductRecommendationComponent
import app.util3.checkNotNull
import com.valraro.ajax.data.home.model.component.DyProductRecommendationEntity

internal class DyProductRecommendationMapper {

    fun map(entity: DyProductRecommendationEntity): DyProductRecommendationComponent? {
        // Any exception while building, including from checkNotNull, becomes a null result instead
        // of reaching the caller.
        return runCatching {
            DyProductRecommendationComponent(
                id = entity.id.checkNotNull(),
                dyCampaignKey = entity.dyCampaignKey.checkNotNull(),
            )
        }.getOrNull()
    }
}
