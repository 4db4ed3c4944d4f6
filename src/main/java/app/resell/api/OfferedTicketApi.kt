/*
 * Retrofit declaration of the resale calls: listing offered tickets, offering tickets and
 * cancelling offers. All three send the fan's token as Authorization plus an issuerId query, and
 * return the raw Response for the caller to check.
 */
package app.resell.api

import com.valraro.ajax.data.resell.model.cancel.TicketPostCancelResellBodyEntity
import com.valraro.ajax.data.resell.model.cancel.TicketPostCancelResellResultEntity
import com.valraro.ajax.data.resell.model.offer.ResellTicketsEntity
import com.valraro.ajax.data.resell.model.offer.TicketPostResellBodyEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The club's resale API. The customerId is the fan's bearer sign-in token; the paths are this project's choice,
 * the code names none.
 */
interface OfferedTicketApi {
    /**
     * The list's elements are nullable, so callers have to drop null entries before using them.
     */
    @GET("api/resell/offers")
    suspend fun getOfferedTickets(
        @Header("Authorization") customerId: String,
        @Query("issuerId") issuerId: String,
    ): Response<List<ResellTicketsEntity?>>

    /**
     * This uses the same path as the listing, told apart only by POST. Success is known from the
     * status code alone, since the body is Unit.
     */
    @POST("api/resell/offers")
    suspend fun postOffer(
        @Header("Authorization") customerId: String,
        @Query("issuerId") issuerId: String,
        @Body body: TicketPostResellBodyEntity,
    ): Response<Unit>

    /**
     * The result is a list of nullable per-ticket results, so a successful response can still hold
     * null entries for some tickets.
     */
    @POST("api/resell/offers/cancel")
    suspend fun cancelOffer(
        @Header("Authorization") customerId: String,
        @Query("issuerId") issuerId: String,
        @Body body: TicketPostCancelResellBodyEntity,
    ): Response<List<TicketPostCancelResellResultEntity?>>
}
