/*
 * Decides whether the user is younger than the configured betting age, using a passed or fetched
 * profile, the campaign config's betting.legalAge and AmsterdamClock's current date.
 */
package profile.usecase

import app.drararex.usecase.CampaignFetcher
import datetime.AmsterdamClock
import java.time.Period
import profile.Profile
import javax.inject.Inject

class IsUserBelowLegalBettingAge @Inject constructor(
    private val getProfile: GetProfile,
    private val getBelreTra: CampaignFetcher,
    private val currentTimeProvider: AmsterdamClock,
) {
    suspend fun isBelowMinimumAge(profile: Profile? = null): Result<Boolean> {
        val result = profile ?: getProfile.fetchProfile(isFromCache = false).getOrElse { return Result.failure(it) }
        // The config is fetched before the birth date is checked, so a config failure fails the
        // call even for a profile without one.
        val config = getBelreTra.fetch(forceRefresh = false).getOrElse { return Result.failure(it) }

        // A missing birth date counts as underage.
        val birthDate = result.birthDate ?: return Result.success(true)
        // Period.years counts completed years only: one day before the 18th birthday gives 17.
        val age = currentTimeProvider.today.let { Period.between(birthDate, it).years }
        val minimumAge = config.betting.legalAge
        // With legalAge 18, an age of 18 gives false.
        return Result.success(age < minimumAge)
    }
}
