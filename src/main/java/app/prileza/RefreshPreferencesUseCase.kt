package app.prileza

import app.drararex.KotmDataFetcher
import javax.inject.Inject

class RefreshPreferencesUseCase @Inject constructor(private val repository: KotmDataFetcher) {
    /**
     * Suspends, so call it from a coroutine; delegates straight to removeKotmData.
     */
    suspend operator fun invoke() = repository.removeKotmData()
}
