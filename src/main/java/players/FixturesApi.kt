package players

import com.valraro.ajax.data.fixtures.model.FixtureEntity
import com.valraro.ajax.data.fixtures.model.PlayedEventEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * A squad's upcoming matches and played results, from the fixtures URLs in the remote config.
 */
interface FixturesApi {
    @GET
    suspend fun getFixtures(
        @Url url: String,
        @Query("lang") language: String,
    ): Response<List<FixtureEntity>>

    @GET
    suspend fun getResults(
        @Url url: String,
        @Query("lang") language: String,
    ): Response<List<PlayedEventEntity>>
}
