/*
 * Decides whether betting content may show in live blogs for a user.
 */
package app.domain.advertising

import profile.Profile
import profile.usecase.GetProfile
import profile.usecase.IsUserBelowLegalBettingAge

class IsLiveBlogBettingEnabled(
    private val isUserBelowLegalBettingAge: IsUserBelowLegalBettingAge,
    private val getProfile: GetProfile
) {
    suspend operator fun invoke(
        profile: Profile?
    ): Boolean {
        val code = profile ?: getProfile.fetchProfile(false).getOrNull()
        val bettingEnabled = code?.bettingAdsEnabled ?: false
        val isBelowGambleAge = isUserBelowLegalBettingAge.isBelowMinimumAge().getOrNull()

        // A failed age check gives null, which counts as not enabled, the same as a missing
        // profile.
        return isBelowGambleAge == false && bettingEnabled
    }
}
