/*
 * Builds the request body for a profile update from a Profile, copying the names and passing
 * gender coding and birth date formatting to the injected mappers.
 */
package app.ticket.mapper

import app.profile.mapper2.GenderMapper
import com.valraro.ajax.data.ticket.model.ProfilePutBodyEntity
import dateformat.BirthDateFormatter
import profile.Profile
import javax.inject.Inject

class ProfilePutBodyMapper @Inject constructor(
    private val genderMapper: GenderMapper,
    private val birthDateFormatter: BirthDateFormatter,
) {
    /**
     * Converts profile to a profile put body entity
     */
    fun toProfilePutBody(profile: Profile): ProfilePutBodyEntity {
        // A null birth date stays null in dateOfBirth, and the formatter is called only when a
        // date is present.
        return ProfilePutBodyEntity(
            firstName = profile.firstName,
            lastName = profile.lastName,
            gender = genderMapper.toGenderCode(profile.gender),
            dateOfBirth = profile.birthDate?.let { birthDateFormatter.formatBirthDate(it) },
        )
    }
}
