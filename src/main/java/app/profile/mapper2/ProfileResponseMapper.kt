/*
 * Turns a list of profile responses into one Profile. It maps the first response's club cards and
 * first profile value, then hands both to ProfileMapper.
 */
package app.profile.mapper2

import app.util3.checkNotNull
import com.valraro.ajax.data.profile.model.ProfileResponseEntity
import profile.Profile
import javax.inject.Inject

class ProfileResponseMapper @Inject constructor(
    private val clubCardMapper: ClubCardListMapper,
    private val profileMapper: ProfileMapper,
) {

    fun mapResponse(entities: List<ProfileResponseEntity>): Profile {
        // first() throws on an empty list, and entries after the first are ignored.
        val profile = entities.first()
        val profileEntity = profile.profile?.value?.firstOrNull()
        val profileMapped = profileEntity?.let {
            val clubCards = profile.card ?: emptyList()
            val clubCardList = clubCardMapper.mapClubCards(clubCards = clubCards)
            profileMapper.mapProfile(
                entity = profileEntity,
                clubCards = clubCardList,
            )
        }
        return checkNotNull(profileMapped)
    }
}
