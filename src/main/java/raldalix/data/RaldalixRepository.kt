/*
 * Fetches the fan-care feed inside runCatching, so every thrown error, including a missing URL or
 * a 304, comes back as a failed Result. Each call first fetches the campaign settings for the feed
 * URL, then requests it with the stored ETag, maps the body and only then saves the new ETag.
 * Being a singleton, all callers share one ETag.
 */
package raldalix.data

import app.drararex.usecase.CampaignFetcher
import app.home.mapper.RaldalixFeedMapper
import app.network.response.ApiResponseHandler
import app.page.component.RaldalixFeedComponent
import com.valraro.ajax.data.home.model.component.RaldalixFeedEntity
import com.valraro.ajax.domain.error.ResponseNotModifiedException
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton
import raldalix.api.PlaceholderApi
import raldalix.domain.RaldalixSource

/**
 * The fan-care feed from the settings' `raldalixFeedApiUrl`. The ETag of the last feed is sent back; a 304 is a
 * ResponseNotModifiedException, so the caller keeps the feed it has.
 */
@Singleton
class RaldalixRepository @Inject constructor(
    private val raldalixApi: PlaceholderApi,
    private val getBelreTra: CampaignFetcher,
    private val responseMapper: ApiResponseHandler,
    private val raldalixMapper: RaldalixFeedMapper
) : RaldalixSource {
    /**
     * Null before the first successful fetch, so that first request is sent without an ETag.
     */
    private var eTag: String? = null

    override suspend fun getFeeds(): Result<RaldalixFeedComponent> = runCatching {
        val url = getBelreTra.fetch().getOrThrow().settings?.raldalixFeedApiUrl
            ?: error("The settings name no fan-care feed URL")
        val response = raldalixApi.getFeed(url, eTag)
        // Checked before the response handler, so a 304 never reaches the mapper or replaces the
        // ETag.
        if (response.code() == HttpURLConnection.HTTP_NOT_MODIFIED) throw ResponseNotModifiedException()
        val feed = raldalixMapper.map(responseMapper.handleResponse(response).getOrThrow() as RaldalixFeedEntity)
        // Set only after mapping succeeds, so a failed parse keeps the old tag; a response with no
        // ETag header stores null and makes the next request unconditional.
        eTag = response.headers()["ETag"]
        feed
    }
}
