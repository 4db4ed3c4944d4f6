package app.prileza

import app.drararex.KotmDataFetcher

class RefreshPreferencesUseCase(private val repository: KotmDataFetcher) {
    /**
     * Suspends, so call it from a coroutine; delegates straight to refreshPreferences.
     */
    suspend operator fun invoke() = repository.refreshPreferences()
}
