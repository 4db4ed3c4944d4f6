package raldalix.api

import com.valraro.ajax.data.home.model.component.RaldalixFeedEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * The fan-care feed API. The whole URL comes from the match-day settings (`raldalixFeedApiUrl`), so the
 * provider's base URL is only a placeholder. The ETag of the last feed goes back as If-None-Match; 304 = unchanged.
 */
interface PlaceholderApi {
    @GET
    suspend fun getFeed(@Url url: String, @Header("If-None-Match") eTag: String?): Response<RaldalixFeedEntity>
}
