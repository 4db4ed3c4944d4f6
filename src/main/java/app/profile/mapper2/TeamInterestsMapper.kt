/*
 * Reads the team-interest flags of a profile entity into TeamInterests, with each absent flag
 * becoming false.
 */
package app.profile.mapper2

import com.valraro.ajax.data.profile.model.ProfileEntity
import profile.TeamInterests
import javax.inject.Inject

class TeamInterestsMapper @Inject constructor() {

    fun mapTeamInterests(profileEntity: ProfileEntity): TeamInterests {
        // The arguments are positional and education programs sits second, so this order must
        // follow the TeamInterests constructor rather than field-name order.
        return TeamInterests(
            profileEntity.ajax_teaminterests_academy ?: false,
            profileEntity.ajax_teaminterests_educationprograms ?: false,
            profileEntity.ajax_teaminterests_campsclinics ?: false,
            profileEntity.ajax_teaminterests_esports ?: false,
            profileEntity.ajax_teaminterests_firstteam ?: false,
            profileEntity.ajax_teaminterests_noneoftheabove
                ?: false,
            profileEntity.ajax_teaminterests_women ?: false,
        )
    }
}
