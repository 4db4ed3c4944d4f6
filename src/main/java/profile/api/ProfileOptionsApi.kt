package profile.api

import com.valraro.ajax.data.profile.model.CountryOptionEntity
import com.valraro.ajax.data.profile.model.PlayerOptionEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The country and player option lists on the options blob host, read with a SAS-style query
 * (app/profile5/OptionsRepository); the paths are this project's choice, the code names none.
 */
interface ProfileOptionsApi {
    @GET("options/countries.json")
    suspend fun countryOptions(
        @Query("st") timeStamp: String,
        @Query("se") xdate: String,
        @Query("sp") xdate2: String,
        @Query("sv") xVersion: String,
        @Query("sr") date2: String,
        @Query("sig") authorization: String,
    ): Response<List<CountryOptionEntity>>

    @GET("options/players.json")
    suspend fun playerOptions(
        @Query("st") timeStamp: String,
        @Query("se") xdate: String,
        @Query("sp") xdate2: String,
        @Query("sv") xVersion: String,
        @Query("sr") date2: String,
        @Query("sig") authorization: String,
    ): Response<List<PlayerOptionEntity>>
}
