/*
 * Decides whether a banner may be shown. A betting banner needs betting ads allowed and the user
 * not under the minimum age. An age-restricted banner needs the user not under the minimum age.
 * Every path returns success.
 */
package app.homepage.banner

import profile.usecase.GetProfile
import profile.usecase.IsUserBelowLegalBettingAge
import javax.inject.Inject

/**
 * Checks banner visibility for the current user.
 */
class BettingBannerVisibilityChecker @Inject constructor(
    private val isUserBelowLegalBettingAge: IsUserBelowLegalBettingAge,
    private val getProfile: GetProfile,
) {
    suspend operator fun invoke(
        isBetting: Boolean,
        isAgeRestricted: Boolean,
    ): Result<Boolean> {
        val isBelowMinimumAge =
            isUserBelowLegalBettingAge.isBelowMinimumAge().getOrElse {
                // A failed age check hides the banner instead of returning the error.
                return Result.success(false)
            }

        if (isBetting) {
            val userProfile = getProfile.fetchProfile(false).getOrNull()
            // A missing or failed profile counts as allowing betting ads.
            val allowBettingAds = userProfile?.bettingAdsEnabled ?: true

            if (!allowBettingAds || isBelowMinimumAge) return Result.success(false)
        }

        if (isAgeRestricted && isBelowMinimumAge) return Result.success(false)

        return Result.success(true)
    }
}
