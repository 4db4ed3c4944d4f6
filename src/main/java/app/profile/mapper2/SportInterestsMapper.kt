package app.profile.mapper2

import com.valraro.ajax.data.profile.model.ProfileEntity
import profile.SportInterests

class SportInterestsMapper {

    /**
     * Each unset flag becomes false, so "not answered" and "answered no" cannot be told apart
     * after mapping. toInterestsRequest later sends these as explicit false values.
     */
    fun mapSportInterests(profileEntity: ProfileEntity): SportInterests {
        return SportInterests(
            ajax_sportinterest_formula1 = profileEntity.ajax_sportinterest_formula1 ?: false,
            ajax_sportinterest_tennis = profileEntity.ajax_sportinterest_tennis ?: false,
            ajax_sportinterest_fitness = profileEntity.ajax_sportinterest_fitness ?: false,
            ajax_sportinterest_volleyball = profileEntity.ajax_sportinterest_volleyball ?: false,
            ajax_sportinterest_golf = profileEntity.ajax_sportinterest_golf ?: false,
            ajax_sportinterest_cycling = profileEntity.ajax_sportinterest_cycling ?: false,
            ajax_sportinterest_running = profileEntity.ajax_sportinterest_running ?: false,
            ajax_sportinterest_wintersports = profileEntity.ajax_sportinterest_wintersports ?: false,
            ajax_sportinterest_fieldhockey = profileEntity.ajax_sportinterest_fieldhockey ?: false,
            ajax_sportinterest_padel = profileEntity.ajax_sportinterest_padel ?: false,
            ajax_sportinterest_noneoftheabove = profileEntity.ajax_sportinterest_noneoftheabove
                ?: false,
        )
    }
}
