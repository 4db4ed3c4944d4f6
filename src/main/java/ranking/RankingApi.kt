package ranking

import com.valraro.ajax.data.ranking.model.CompetitionEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The standings of a team: one table per competition, from the standings URL in the remote config.
 */
interface RankingApi {
    @GET
    suspend fun getRankings(
        @Url url: String,
        @Query("lang") language: String,
    ): Response<List<CompetitionEntity>>
}
