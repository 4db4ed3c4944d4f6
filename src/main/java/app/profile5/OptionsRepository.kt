/*
 * Fetches country and player option lists from ProfileOptionsApi and returns them as Result values
 * of domain options. Each method passes fixed header strings to the API and runs the call inside
 * runCatching. A successful response goes to ApiResponseHandler, and the resulting entity list is
 * converted by the matching list mapper. Thrown exceptions and handler failures both come back as
 * Result.failure, and the mapper runs only on success.
 */
package app.profile5

import profile.repository.ProfileOptionsSource
import profile.CountryOption
import profile.PlayerOption
import javax.inject.Inject
import profile.api.ProfileOptionsApi
import app.network.response.ApiResponseHandler
import app.profile.mapper2.CountryOptionListMapper
import app.profile.mapper2.PlayerOptionListMapper
import com.valraro.ajax.data.profile.model.CountryOptionEntity
import com.valraro.ajax.data.profile.model.PlayerOptionEntity

class OptionsRepository @Inject constructor(
    private val profileOptionsApi: ProfileOptionsApi,
    private val responseMapper: ApiResponseHandler,
    private val countryOptionMapper: CountryOptionListMapper,
    private val playerOptionMapper: PlayerOptionListMapper,
) : ProfileOptionsSource {

    override suspend fun getCountryOptions(): Result<List<CountryOption>> {
        // These fixed values are passed positionally to countryOptions, so their order must match
        // the API's parameters.
        val timeStamp: String = "2019-11-11T13:05:32Z"
        val xdate: String = "2025-11-12T13:05:00Z"
        val xdate2: String = "r"
        val xVersion: String = "2018-03-28"
        val date2: String = "b"
        val authorization: String = "YOUR_COUNTRY_OPTIONS_SIGNATURE"

        // The fold merges a thrown exception and a failed handleResponse into one Result, so the
        // map below runs only for a successful handled response.
        return runCatching {
            profileOptionsApi.countryOptions(
                timeStamp,
                xdate,
                xdate2,
                xVersion,
                date2,
                authorization
            )
        }.fold(
            onSuccess = { responseMapper.handleResponse(it) },
            onFailure = { Result.failure(it) }
        ).map { countryOptionMapper.mapCountryOptions(it as List<CountryOptionEntity>) }
    }
    
    override suspend fun getPlayerOptions(): Result<List<PlayerOption>> {
        // Same call shape as getCountryOptions, with its own fixed values passed to playerOptions.
        val timeStamp: String = "2019-11-11T13:06:20Z"
        val xdate: String = "2025-11-12T13:06:00Z"
        val xdate2: String = "r"
        val xVersion: String = "2018-03-28"
        val date2: String = "b"
        val authorization: String = "YOUR_PLAYER_OPTIONS_SIGNATURE"

        return runCatching {
            profileOptionsApi.playerOptions(
                timeStamp, xdate, xdate2, xVersion, date2, authorization
            )
        }.fold(
            onSuccess = { responseMapper.handleResponse(it) },
            onFailure = { Result.failure(it) }
        ).map { playerOptionMapper.mapPlayerOptions(it as List<PlayerOptionEntity>) }
    }

    private companion object
}
