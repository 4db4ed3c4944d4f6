/*
 * Retrofit interface for the spectator ticket endpoints, declared as Kotlin suspend functions seen
 * from Java: each method takes a Continuation as its last parameter and returns Object, since the
 * call may suspend instead of handing back the Response directly. Every method sends the caller's
 * Authorization header, and the three write calls carry a body and expect an empty Unit response.
 */
package app.net.interceptor;

import com.valraro.ajax.data.ticket.model.ProfilePutBodyEntity;
import com.valraro.ajax.data.ticket.model.TicketTransferEntity;
import com.valraro.ajax.data.ticket.model.TicketsResponseEntity;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import kotlin.Unit;

public interface TicketApi {

    /**
     * This is the only read call; it adds a fixed Use-Cache request header and sends from as a
     * query parameter.
     */
    @GET("spectator/tickets")
    @Headers("Use-Cache: true")
    Object fetchTickets(
            @Header("Authorization") String authorization,
            @Query("from") String from,
            Continuation<? super Response<TicketsResponseEntity>> continuation
    );

    @PUT("spectator/devicetoken")
    Object updateDeviceToken(
            @Header("Authorization") String authorization,
            @Body String deviceToken,
            Continuation<? super Response<Unit>> continuation
    );

    @POST("spectator/tickets/approval")
    Object approveTransfer(
            @Header("Authorization") String authorization,
            @Body TicketTransferEntity request,
            Continuation<? super Response<Unit>> continuation
    );

    @PUT("spectator/profile")
    Object updateProfile(
            @Header("Authorization") String authorization,
            @Body ProfilePutBodyEntity body,
            Continuation<? super Response<Unit>> continuation
    );
}
