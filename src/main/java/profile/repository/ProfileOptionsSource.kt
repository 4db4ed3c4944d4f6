package profile.repository

import profile.CountryOption
import profile.PlayerOption

/**
 * The country and player option lists (app/profile5/OptionsRepository).
 */
interface ProfileOptionsSource {
    suspend fun getCountryOptions(): Result<List<CountryOption>>

    suspend fun getPlayerOptions(): Result<List<PlayerOption>>
}
