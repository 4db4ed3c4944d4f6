package app.loader

import javax.inject.Inject
import repository.UpdateRepository

/**
 * The repository answer is passed through unchanged.
 */
class LatestFetcher @Inject constructor(private val repository: UpdateRepository) {

    // completes the downloaded update through the repository
    suspend fun fetch(): Boolean = repository.finishUpdate()
}
