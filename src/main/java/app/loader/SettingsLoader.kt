package app.loader

import app.listing.ListingRepository
import app.listing.Settings

class SettingsLoader (private val repository: ListingRepository) {

    /**
     * Repository failures are returned as they are, with no retry or caching here.
     */
    suspend fun load(): Result<Settings> {
        return repository.loadSettings()
    }
}
