package app.autocomplete2

import com.valraro.ajax.data.autocomplete.model.AutoCompleteResultEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Pro6pp's Dutch address autocomplete: a six-position postcode and a house number to the address. */
interface AutoCompleteApi {
    @GET("autocomplete")
    suspend fun requestToken(
        @Query("nl_sixpp") query: String,
        @Query("streetnumber") postcode: String,
    ): Response<AutoCompleteResultEntity>
}
