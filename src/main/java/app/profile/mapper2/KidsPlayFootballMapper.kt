/*
 * Reads the four "do your kids play football" checkboxes off a profile entity into a KidsFootball
 * value.
 */
package app.profile.mapper2

import com.valraro.ajax.data.profile.model.ProfileEntity
import javax.inject.Inject
import profile.KidsFootball

class KidsPlayFootballMapper @Inject constructor() {

    fun mapKidsPlayFootball(entity: ProfileEntity): KidsFootball {
        // A missing flag becomes false, so an unanswered question looks the same as an unticked
        // box. The flags aren't checked against each other, so noKids and sons can both be true.
        return KidsFootball(
            daughters = entity.ajax_kidsplayfootball_daughter ?: false,
            noKids = entity.ajax_kidsplayfootball_donthavekids ?: false,
            no = entity.ajax_kidsplayfootball_no ?: false,
            sons = entity.ajax_kidsplayfootball_son ?: false,
        )
    }
}
