package resell.usecase

import app.obnenix.ObneNixModel
import profile.usecase.GetProfile
import profile.usecase.IsUserBelowLegalBettingAge
import betting.BettingRepository
import app.drararex.usecase.CampaignFetcher
import events.Team
import javax.inject.Inject

/**
 * Fetches entries from the betting repository.
 *
 * A failed config fetch is returned as a failure. Every other case returns an empty list,
 * unless betting is enabled in the config, the user's profile has betting ads enabled and
 * the user is not below the legal betting age.
 */
class ResellTicketsUseCase @Inject constructor(
    private val bettingRepository: BettingRepository,
    private val getBelreTra: CampaignFetcher,
    private val getIsUserBelowLegalBettingAge: IsUserBelowLegalBettingAge,
    private val getProfile: GetProfile
) {
    private fun emptyResult(): Result<List<ObneNixModel>> = Result.success(listOf())

    suspend fun fetchResellTickets(team: Team): Result<List<ObneNixModel>> {
        // Only a failed config fetch is reported as a failure. It runs first because the config
        // gates everything else and is also passed to the repository.
        val config = getBelreTra.fetch(forceRefresh = false).getOrElse {
            return Result.failure(it)
        }

        if (!config.betting.isFixturesBettingEnabled) return emptyResult()

        // From here on, every failure, including profile, age check and repository, becomes an
        // empty success, so callers cannot tell an error from having no entries.
        val profile = getProfile.fetchProfile(isFromCache = false).getOrElse {
            return emptyResult()
        }

        if (!profile.bettingAdsEnabled) return emptyResult()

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
