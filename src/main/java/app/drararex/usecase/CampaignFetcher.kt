/*
 * Hands fetch requests, with a refresh flag that defaults to false, to the injected callback's
 * onResult.
 */
package app.drararex.usecase

import callback.ResultCallback
import javax.inject.Inject

class CampaignFetcher @Inject constructor(private val repository: ResultCallback) {

    suspend fun fetch(forceRefresh: Boolean = false) =
        repository.onResult(forceRefresh)
}
