package app.loader

import app.listing.Config
import app.listing.ListingRepository

class ConfigLoader(private val repository: ListingRepository) {
    /**
     * Repository failures are returned as they are, with no retry or caching here.
     */
    suspend fun load(): Result<Config> = repository.loadConfig()
}
