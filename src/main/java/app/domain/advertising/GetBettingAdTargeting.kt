/*
 * Refreshes the sign-in token, gathers the targeting values and the live blog betting flag, and
 * sends them with the given key to the article repository.
 */
package app.domain.advertising

import articledata.ArticleRepository
import auth3.MsalTokenRefresher
import profile.Profile
import profile.usecase.GetProfile

class GetBettingAdTargeting(
    private val repository: ArticleRepository,
    private val getMsalToken: MsalTokenRefresher,
    private val getAdTargetingData: GetAdTargetingData,
    private val getIsLiveBlogBettingEnabled: IsLiveBlogBettingEnabled,
    private val getProfile: GetProfile
) {
    suspend operator fun invoke(
        key: String
    ): Result<Unit> {
        val profile: Profile? = getProfile.fetchProfile(false).getOrNull()
        // A token failure returns at once, before targeting is worked out or anything is sent.
        val msalToken = getMsalToken.refreshMsalToken()
            .getOrElse { return Result.failure(it) }
        // If the fetch above failed, profile is null and each helper fetches the profile again.
        val adTargetingData = getAdTargetingData(profile)
        val isLiveBlogBettingEnabled = getIsLiveBlogBettingEnabled.invoke(profile)

        return repository.updateAdTargeting(
            key = key,
            msalToken = msalToken,
            adTargeting = adTargetingData,
            isLiveBlogBettingEnabled = isLiveBlogBettingEnabled
        )
    }
}
