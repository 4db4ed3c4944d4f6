/*
 * Maps a product recommendation entity to its component, or to null when building it fails.
 */
package app.home.mapper

import app.page.component.DyProductRecommendationComponent
import app.util3.checkNotNull
import app.util3.checkNotNullWithMessage
import com.valraro.ajax.data.home.model.component.DyProductRecommendationEntity
import javax.inject.Inject

class DyProductRecommendationMapper @Inject constructor() {

    fun map(entity: DyProductRecommendationEntity): DyProductRecommendationComponent? {
        // runCatching catches any exception from the checkNotNull calls or the constructor, and
        // getOrNull turns it into null, so callers must handle a null component.
        return runCatching {
            DyProductRecommendationComponent(
                id = entity.id.checkNotNull(),
                campaignKey = entity.dyCampaignKey.checkNotNull(),
            )
        }.getOrNull()
    }
}
