/*
 * Implements StorageRepository by delegating the match-day read to MatchDayPreferences, so callers
 * depend only on the repository interface.
 */
package app.data.settings

import app.storage.StorageRepository
import app.matchday2.MatchDayPreferences
import javax.inject.Inject

class StorageDataAdapter @Inject constructor(
    private val storageDataService: MatchDayPreferences,
) : StorageRepository {
    /**
     * Passes the stored flag through unchanged.
     */
    override suspend fun readIsMatchDay(): Boolean = storageDataService.readIsMatchDay()
}
