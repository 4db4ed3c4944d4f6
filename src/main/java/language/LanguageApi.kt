package language

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface LanguageApi {

    /**
     * The whole key-to-text table of one language, from the locale's URL in the remote config.
     */
    @GET
    suspend fun getLanguageFile(@Url url: String): Response<Map<String, String>>
}
