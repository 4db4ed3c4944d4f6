package statement

import com.valraro.ajax.data.verification.model.statement.StatementRequestBodyEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The legacy user-statement call: the statement goes to the URL the caller gives.
 */
interface StatementApiLegacy {
    @POST
    suspend fun fetchStatement(
        @Url savingsNetworkUrl: String,
        @Body body: StatementRequestBodyEntity,
    ): Response<Unit>
}
