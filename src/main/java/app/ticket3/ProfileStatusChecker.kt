package app.ticket3

import app.ajax2.BelreTra
import app.drararex.usecase.CampaignFetcher
import app.ticket2.BusinessPortal
import profile.usecase.GetProfile

class ProfileStatusChecker(
    private val getBelreTra: CampaignFetcher,
    private val getProfile: GetProfile
) {

    suspend fun checkProfileStatus(config: BelreTra?): Result<BusinessPortal> {
        // A passed config skips the fetch, and its locales are used below.
        val effectiveConfig = config ?: getBelreTra.fetch()
            .getOrElse { return Result.failure(it) }

        val profile = getProfile.fetchProfile(forceRefresh = false)
            .getOrElse { return Result.failure(it) }

        // All three must hold; a null mitekBirthDate disables it.
        val isEnabled = effectiveConfig.relatedArticles &&
                profile.mitekBirthDate != null &&
                profile.ticketDistributor

        return Result.success(BusinessPortal(isEnabled, effectiveConfig.locales))
    }
}
