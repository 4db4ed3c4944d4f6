package app.prileza

import app.drararex.KotmDataFetcher

class GetPreferencesUseCase(private val repository: KotmDataFetcher){
    /**
     * Suspends until the fetcher's getPreferences completes; no extra handling here.
     */
    suspend operator fun invoke() = repository.getPreferences()
}
