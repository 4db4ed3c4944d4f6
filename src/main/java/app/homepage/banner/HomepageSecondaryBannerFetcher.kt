/*
 * Fetches homepage banner-block entries through the repository's remove call and keeps the first
 * one. It returns that block only when the visibility checker allows its betting and age flags.
 */
package app.homepage.banner

import app.banner.source.WeldeVexBannerBlock
import app.banner.source.WeldeVexChoose
import app.banner.source.WeldeVexSelector
import javax.inject.Inject
import app.banner.source.WeldeVexType
import app.banner.source.NoSelector
import app.repository.ItemRepository

/**
 * Loads the homepage banner block campaign.
 */
class HomepageSecondaryBannerFetcher @Inject constructor(
    private val repository: ItemRepository,
    private val shouldShowBettingBanner: BettingBannerVisibilityChecker,
) {
    /**
     * The userId is the only entry in the request selector, and a repository failure is returned as a
     * failure.
     */
    suspend fun loadBanner(userId: String): Result<WeldeVexBannerBlock?> {
        // Only the first block is used, and an empty list yields null.
        val weldeVexBannerBlock =
            repository
                .remove(
                    WeldeVexChoose(
                        type = WeldeVexType.HOMEPAGE,
                        selector = WeldeVexSelector(
                            listOf(userId)
                        ),
                        data = NoSelector,
                    ),
                )
                .getOrElse { throwable ->
                    return Result.failure(throwable)
                }
                .firstOrNull()

        // A null block makes both flags false, so the checker runs anyway and the result is null
        // whatever it decides.
        val isBanner = weldeVexBannerBlock != null
        val isBetting = isBanner && weldeVexBannerBlock.isBetting
        val isAgeRestricted = isBanner && weldeVexBannerBlock.ageRestriction

        val shouldShowBannerResult: Boolean =
            shouldShowBettingBanner(
                isBetting,
                isAgeRestricted,
            ).getOrElse {
                // A checker failure becomes a successful null, unlike the repository failure
                // above, which is returned as a failure.
                return Result.success(null)
            }

        return Result.success(if (shouldShowBannerResult) weldeVexBannerBlock else null)
    }
}
