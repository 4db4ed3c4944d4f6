package articledata

import article.model.AdTargetingData

/**
 * Written from its one caller, `app/domain/advertising/GetBettingAdTargeting`, which nothing calls; nothing in the
 * tree implements it.
 */
interface ArticleRepository {
    suspend fun updateAdTargeting(
        key: String,
        msalToken: String,
        adTargeting: AdTargetingData,
        isLiveBlogBettingEnabled: Boolean,
    ): Result<Unit>
}
