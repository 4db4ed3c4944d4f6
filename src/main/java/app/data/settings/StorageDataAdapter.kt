package app.data.settings

import app.domain.storage.StorageRepository
import app.matchday2.MatchDayPreferences
import kotlinx.coroutines.flow.Flow

internal class StorageDataAdapter (
    private val storageDataService: MatchDayPreferences,
) : StorageRepository {
    /**
     * Passes the preferences flow through unchanged; null values reach callers as-is.
     */
    override suspend fun readIsMatchDay(): Flow<Boolean?> = storageDataService.readIsMatchDay()
}
