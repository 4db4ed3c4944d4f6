/*
 * Builds the feed API client by passing a fixed base URL and the API interface to the injected
 * service factory.
 */
package app.feed

import api5.ApiServiceFactory
import raldalix.api.PlaceholderApi as FeedApi

internal object FeedServiceFactory {

    private const val BaseUrl = "https://api.feedhost.example/v1/feeds/"

    fun createFeedService(apiFactory: ApiServiceFactory): FeedApi =
        apiFactory.createService(BaseUrl, FeedApi::class)
}
