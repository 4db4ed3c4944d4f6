/*
 * Declares the push-token POST for Retrofit.
 */
package app.dynamics.data

import com.valraro.ajax.data.dynamics.model.DynamicsPushTokenEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The CRM's (Dynamics) push-token registration. */
interface DynamicsApi {
    /**
     * The Response wrapper returns HTTP errors instead of throwing them, so callers check
     * isSuccessful.
     */
    @POST("api/app/pushtoken")
    suspend fun registerPushToken(@Body body: DynamicsPushTokenEntity): Response<Unit>
}
