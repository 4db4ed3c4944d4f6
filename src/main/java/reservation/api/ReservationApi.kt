package reservation.api

import com.valraro.ajax.data.reservation.model.ReservationEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The club API: the fan's season-ticket files with their state. The caller passes the fan's
 * bearer token as the user; the path and the parameter names are not in the source (this
 * project's choice, after the club server's api/app/ paths).
 */
interface ReservationApi {
    @GET("api/app/seasontickets")
    suspend fun getSeasonTickets(
        @Header("Authorization") userId: String,
        @Query("issuer") issuer: String,
    ): Response<List<ReservationEntity>>
}
