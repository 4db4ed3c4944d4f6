package resell.usecase

import account.GetProfile
import profile.usecase.MinimumAgeChecker
import betting.BettingRepository
import app.drararex.usecase.CampaignFetcher
import events.Team
import resell.model.ResellMatchEvent

/**
 * Fetches entries from the betting repository.
 *
 * A failed config fetch is returned as a failure. Every other case returns an empty list,
 * unless betting is enabled in the config, the user's profile has betting ads enabled and
 * the user is not below the legal betting age.
 */
class ResellTicketsUseCase(
    private val bettingRepository: BettingRepository,
    private val getBelreTra: CampaignFetcher,
    private val getIsUserBelowLegalBettingAge: MinimumAgeChecker,
    private val getProfile: GetProfile
) {
    private fun emptyResult(): Result<List<ResellMatchEvent>> = Result.success(listOf())

    suspend fun fetchResellTickets(team: Team): Result<List<ResellMatchEvent>> {
        // Only a failed config fetch is reported as a failure. It runs first because the config
        // gates everything else and is also passed to the repository.
        val config = getBelreTra.fetch(forceRefresh = false).getOrElse {
            return Result.failure(it)
        }

        if (!config.betting.isBettingEnabled) return emptyResult()

        // From here on, every failure, including profile, age check and repository, becomes an
        // empty success, so callers cannot tell an error from having no entries.
        val profile = getProfile.fetchProfile(forceRefresh = false).getOrElse {
            return emptyResult()
        }

        if (!profile.isBettingAdsEnabled) return emptyResult()

        // An unknown age is treated like being under age, and no entries are shown.
        val belowLegalAge = getIsUserBelowLegalBettingAge.isBelowMinimumAge().getOrElse {
            return emptyResult()
        }

        if (belowLegalAge) return emptyResult()

        return Result.success(bettingRepository.fetchResellTickets(team, config).getOrElse {
            return emptyResult()
        })
    }
}
