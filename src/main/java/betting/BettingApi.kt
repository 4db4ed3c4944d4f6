package betting

import com.valraro.ajax.data.betting.model.obnenix.BetOffersEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The betting partner's (Kindred) offers of one participant; the path is this project's choice.
 */
interface BettingApi {
    @GET("offering/v2018/{site}/betoffer/participant/{participantId}.json")
    suspend fun getBetOffers(
        @Path("site") site: String,
        @Path("participantId") participantId: String,
        @Query("lang") language: String,
        @Query("app_id") appId: String,
        @Query("app_key") appKey: String,
    ): BetOffersEntity
}
