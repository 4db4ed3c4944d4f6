package app.interceptor

import com.valraro.ajax.data.verification.legacy.mitek.model.MitekPostEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The legacy Mitek document check on the club's API gateway. The path is this project's choice:
 * the code names none.
 */
interface AjaxApi {
    @POST("mitek/verify")
    suspend fun postVerification(@Body body: MitekPostEntity): Response<Unit>
}
