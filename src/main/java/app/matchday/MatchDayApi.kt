package app.matchday

import com.valraro.ajax.data.settings.model.SettingsEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The match-day settings server. Its address is whole in the path, so the factory's base URL is only a placeholder.
 */
interface MatchDayApi {
    @GET("https://api.club.example/api/app/settings")
    suspend fun getSettings(
        @Header("Ocp-Apim-Subscription-Key") apiKey: String,
        @Query("lang") language: String,
    ): Response<SettingsEntity>
}
