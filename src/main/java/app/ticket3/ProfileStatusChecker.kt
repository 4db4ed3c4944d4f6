/*
 * Decides whether the ticket business portal is enabled for the user and pairs that flag with the
 * config's portal URL. The config comes from the argument or a fetch, the profile is fetched with
 * the cache bypassed, and either failure ends the call.
 */
package app.ticket3

import config.ClubConfig
import app.drararex.usecase.CampaignFetcher
import app.ticket2.BusinessPortal
import profile.usecase.GetProfile
import javax.inject.Inject

class ProfileStatusChecker @Inject constructor(
    private val getBelreTra: CampaignFetcher,
    private val getProfile: GetProfile
) {

    suspend fun checkProfileStatus(config: ClubConfig?): Result<BusinessPortal> {
        // A passed config skips the fetch, and its business flag and URL are used below.
        val effectiveConfig = config ?: getBelreTra.fetch()
            .getOrElse { return Result.failure(it) }

        val profile = getProfile.fetchProfile(isFromCache = false)
            .getOrElse { return Result.failure(it) }

        // All three must hold, so a null birth date alone disables the portal.
        val isEnabled = effectiveConfig.ticketBusinessEnabled &&
                profile.mitekBirthDate != null &&
                profile.ticketDistributor

        return Result.success(BusinessPortal(isEnabled, effectiveConfig.ticketBusinessUrl))
    }
}
