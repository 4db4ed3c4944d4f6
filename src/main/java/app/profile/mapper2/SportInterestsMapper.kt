/*
 * Reads the sport-interest flags of a profile entity into SportInterests, treating every absent
 * flag as false.
 */
package app.profile.mapper2

import com.valraro.ajax.data.profile.model.ProfileEntity
import profile.SportInterests
import javax.inject.Inject

class SportInterestsMapper @Inject constructor() {

    fun mapSportInterests(profileEntity: ProfileEntity): SportInterests {
        // The arguments are positional, so their order must follow the SportInterests constructor,
        // and a swap between two Boolean flags still compiles; toInterestsRequest pairs them back
        // by name.
        return SportInterests(
            profileEntity.ajax_sportinterest_formula1 ?: false,
            profileEntity.ajax_sportinterest_tennis ?: false,
            profileEntity.ajax_sportinterest_fitness ?: false,
            profileEntity.ajax_sportinterest_volleyball ?: false,
            profileEntity.ajax_sportinterest_golf ?: false,
            profileEntity.ajax_sportinterest_cycling ?: false,
            profileEntity.ajax_sportinterest_running ?: false,
            profileEntity.ajax_sportinterest_wintersports ?: false,
            profileEntity.ajax_sportinterest_fieldhockey ?: false,
            profileEntity.ajax_sportinterest_padel ?: false,
            profileEntity.ajax_sportinterest_noneoftheabove
                ?: false,
        )
    }
}
