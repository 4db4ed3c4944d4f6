package statement

import com.valraro.ajax.data.verification.model.statement.StatementRequestBodyEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Header

/**
 * The legacy user-statement call, with the user's MSAL id token (the path is this project's choice).
 */
interface StatementApiLegacy {
    @POST("GetAppData/case")
    suspend fun fetchStatement(
        @Header("Authorization") savingsNetworkUrl: String,
        @Body body: StatementRequestBodyEntity,
    ): Response<Unit>
}
