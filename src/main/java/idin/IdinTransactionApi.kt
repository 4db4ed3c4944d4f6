package idin

import com.valraro.ajax.data.verification.legacy.idin.model.BankUrlEntity
import com.valraro.ajax.data.verification.legacy.idin.model.BankUrlRequestBodyEntity
import com.valraro.ajax.data.verification.legacy.idin.model.StatusEntity
import com.valraro.ajax.data.verification.legacy.idin.model.StatusRequestBodyEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The legacy iDIN transactions on the club's API gateway. The last argument of each call is the
 * user's MSAL id token (the legacy callers pass it there). The paths are this project's choice:
 * the code names none.
 */
interface IdinTransactionApi {
    @POST("idin/bankurl")
    suspend fun getBankUrl(
        @Body body: BankUrlRequestBodyEntity,
        @Header("Authorization") idToken: String,
    ): Response<BankUrlEntity>

    @POST("idin/status")
    suspend fun getStatus(
        @Body body: StatusRequestBodyEntity,
        @Header("Authorization") idToken: String,
    ): Response<StatusEntity>

    @POST("idin/complete")
    suspend fun getTransactionStatus(
        @Body body: StatusEntity,
        @Header("Authorization") idToken: String,
    ): Response<String>
}
