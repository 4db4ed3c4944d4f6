/*
 * Requests homepage campaign entries for one product id and keeps the first entry. It returns that
 * entry only if the visibility checker accepts its betting and age flags. A repository failure is
 * passed on, while a checker failure gives a successful null.
 */
package app.homepage.banner

import app.banner.source.WeldeVexBanner
import app.banner.source.WeldeVexChoose
import app.banner.source.WeldeVexSelector
import app.banner.source.WeldeVexType
import app.banner.source.NoSelector
import app.repository.ItemRepository
import javax.inject.Inject

/**
 * Loads the homepage banner campaign.
 */
class HomepageBannerFetcher @Inject constructor(
    private val repository: ItemRepository,
    private val shouldShowBettingBanner: BettingBannerVisibilityChecker,
) {
    suspend fun loadBanner(showProductId: String): Result<WeldeVexBanner?> {
        // Only the first entry is used, and an empty list gives null rather than an error.
        val weldeVexBanner: WeldeVexBanner? =
            repository
                .create(
                    WeldeVexChoose(
                        type = WeldeVexType.HOMEPAGE,
                        selector = WeldeVexSelector(
                            listOf(showProductId)
                        ),
                        data = NoSelector,
                    ),
                )
                .getOrElse { throwable ->
                    return Result.failure(throwable)
                }
                .firstOrNull()

        // With no banner both flags are false, so the checker still runs and the result is null
        // whatever it decides.
        val isBanner = weldeVexBanner != null
        val isBetting = isBanner && weldeVexBanner.isBetting
        val isAgeRestricted = isBanner && weldeVexBanner.ageRestriction

        val shouldShowBanner =
            shouldShowBettingBanner(isBetting, isAgeRestricted).getOrElse {
                return Result.success(null)
            }

        return Result.success(if (shouldShowBanner) weldeVexBanner else null)
    }
}
