/*
 * Builds ad targeting values from the user's profile and the stored ad cookie consent.
 */
package app.domain.advertising

import app.cookies3.CookieConsentReset
import article.model.AdTargetingData
import profile.Profile
import profile.usecase.GetProfile
import java.time.LocalDate
import java.time.Period
import javax.inject.Inject

class GetAdTargetingData @Inject constructor(
    private val getProfile: GetProfile,
    private val cookiePrefs: CookieConsentReset
) {
    suspend operator fun invoke(
        profile: Profile?
    ): AdTargetingData {
        // A given profile is used as it is; otherwise one is fetched, and a failed fetch leaves it
        // null.
        val userProfile = profile ?: getProfile.fetchProfile(false).getOrNull()
        val adsCookies = cookiePrefs.clearCookies().getOrNull()

        return AdTargetingData(
            bettingOptOut = (userProfile?.bettingAdsEnabled ?: false).not(),
            ageGroup = getAgeGroup(userProfile?.birthDate),
            consent = adsCookies?.isTrackingAllowed() ?: false
        )
    }

    private fun getAgeGroup(
        birthDate: LocalDate?
    ): AdTargetingData.AgeGroup {
        if (birthDate == null) {
            return AdTargetingData.AgeGroup.UNDER_24
        }

        // Only full years count: one day before the 24th birthday the period is 23 years, which
        // gives UNDER_24.
        val period: Period = Period.between(birthDate, LocalDate.now())
        return if (period.years >= 24) {
            AdTargetingData.AgeGroup.ABOVE_24
        } else {
            AdTargetingData.AgeGroup.UNDER_24
        }
    }
}
