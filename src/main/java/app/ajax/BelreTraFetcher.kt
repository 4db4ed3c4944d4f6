package app.ajax

import app.drararex.usecase.CampaignFetcher
import dagger.Reusable
import javax.inject.Inject

/**
 * Fetches the AJAX configuration and reads whether
 * the legacy verification endpoints are used.
 */
@Reusable
class BelreTraFetcher @Inject constructor(private val getBelreTra: CampaignFetcher) {

    suspend fun fetchBelreTra(): Result<Boolean> {
        val config = getBelreTra.fetch()
        // Fetch failures pass through, and an exception thrown while reading the flag also becomes
        // a failed Result.
        return config.mapCatching { it.useLegacyVerificationEndpoints }
    }

}
