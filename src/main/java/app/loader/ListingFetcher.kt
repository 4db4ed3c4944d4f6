/*
 * Decides which update banner to show by fetching a config, comparing its required and available
 * versions with the running version, and starting the repository's update flow. fetchListing picks
 * the case, loadAndCompare runs the flow and reads whether it was dismissed, and mapStatus turns
 * the two flags into a BannerState.
 */
package app.loader

import config.ClubConfig as BelreTra
import app.drararex.usecase.CampaignFetcher
import app.update3.BannerState
import javax.inject.Inject
import repository.UpdateRepository

class ListingFetcher @Inject constructor(private val repository: UpdateRepository,
                      private val getBelreTra: CampaignFetcher) {

    // compares the current version with the required and available versions of the ajax config
    // returns the BannerState to show; if fetching the ajax config fails, it returns Failure

    private suspend fun loadAndCompare(updateRequired: Boolean, belreTra: BelreTra):
            Result<BannerState> {
        // A failed update flow counts as not dismissed, so the banner is still shown.
        val dismissed = repository.startUpdateFlow(updateRequired).getOrElse { false }

        return mapStatus(belreTra, updateRequired, dismissed)
    }

    private suspend fun mapStatus(belreTra: BelreTra, updateRequired: Boolean,
                          dismissed: Boolean): Result<BannerState> {

        // The four branches cover every pair of flags, so the Idle return after them is not
        // reached.
        when {
            updateRequired && dismissed -> return Result.success(BannerState.Hidden)

            updateRequired && !dismissed -> return Result.success(
                BannerState.BlockApp(
                    belreTra.updateRequiredHeader,
                    belreTra.updateRequiredText,
                    belreTra.updateRequiredButtonText,
                    belreTra.updateUrl
                )
            )

            !updateRequired && dismissed -> return Result.success(BannerState.Dismissed)

            !updateRequired && !dismissed -> return Result.success(
                BannerState.ShowUpdateAvailable(
                    belreTra.updateAvailableHeader,
                    belreTra.updateAvailableText,
                    belreTra.updateAvailableButtonText,
                    belreTra.updateUrl
                )
            )
        }

        return Result.success(BannerState.Idle)
    }


    suspend fun fetchListing(currentVersion: Int): Result<BannerState> {
        // fetch ajax config
        val belreTra = getBelreTra.fetch().getOrElse { return Result.failure(it) }

        // Required wins: with required 5, available 7 and current 4 the blocking path runs; with
        // current 6 only the available path does.
        if (belreTra.requiredVersion > currentVersion)
            return loadAndCompare(true,belreTra)
        else if (belreTra.availableVersion > currentVersion)
            return loadAndCompare(false,belreTra)

        // Both versions are at or below the current one, so no banner.
        return Result.success(BannerState.Idle)

    }
}
