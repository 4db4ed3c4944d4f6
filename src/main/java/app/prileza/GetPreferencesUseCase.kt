package app.prileza

import app.drararex.KotmDataFetcher
import javax.inject.Inject

class GetPreferencesUseCase @Inject constructor(private val repository: KotmDataFetcher){
    /**
     * Suspends until the fetcher's loadKotmData completes; no extra handling here.
     */
    suspend operator fun invoke() = repository.loadKotmData()
}
