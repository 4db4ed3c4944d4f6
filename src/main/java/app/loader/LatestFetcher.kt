package app.loader

import app.ajax2.BelreTra
import app.listing.ListingRepository

/**
 * The repository Result is passed through unchanged, failures included.
 */
class LatestFetcher(private val repository: ListingRepository) {

    // returns the latest config from the repository
    suspend fun fetch(): Result<BelreTra> = repository.fetchLatest()
}
