package app.profile.mapper2

import com.valraro.ajax.data.profile.model.ProfileEntity
import profile.TeamInterests

class TeamInterestsMapper {

    /**
     * Null team flags become false, the same as an explicit no. That false is what
     * toInterestsRequest sends back.
     */
    fun mapTeamInterests(profileEntity: ProfileEntity): TeamInterests {
        return TeamInterests(
            ajax_teaminterests_academy = profileEntity.ajax_teaminterests_academy ?: false,
            ajax_teaminterests_educationprograms = profileEntity.ajax_teaminterests_educationprograms ?: false,
            ajax_teaminterests_campsclinics = profileEntity.ajax_teaminterests_campsclinics ?: false,
            ajax_teaminterests_esports = profileEntity.ajax_teaminterests_esports ?: false,
            ajax_teaminterests_firstteam = profileEntity.ajax_teaminterests_firstteam ?: false,
            ajax_teaminterests_noneoftheabove = profileEntity.ajax_teaminterests_noneoftheabove
                ?: false,
            ajax_teaminterests_women = profileEntity.ajax_teaminterests_women ?: false,
        )
    }
}
