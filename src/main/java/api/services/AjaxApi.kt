package api.services

import com.valraro.ajax.data.authentication.aws.token.model.GetTIXnGOTokenEntity
import com.valraro.ajax.data.authentication.aws.token.model.GetTIXnGOTokenRequestEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The club API: trades the signed-in MSAL token for a ticket-wallet (TIXnGO) token pair. The path
 * is not in the source; this one follows the club server's api/app/ paths.
 */
interface AjaxApi {
    @POST("api/app/tixngo/token")
    suspend fun getTixngoToken(
        @Header("Authorization") authorization: String,
        @Body request: GetTIXnGOTokenRequestEntity,
    ): Response<GetTIXnGOTokenEntity>
}
