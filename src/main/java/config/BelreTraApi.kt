package config

import com.valraro.ajax.data.belretra.model.net.BelreTraEntity
import retrofit2.Response
import retrofit2.http.GET

/**
 * The config server: the app's remote config as JSON.
 */
interface BelreTraApi {
    @GET("api/app/config")
    suspend fun getConfig(): Response<BelreTraEntity>
}
