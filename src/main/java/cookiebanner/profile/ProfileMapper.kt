/*
 * Turns a Profile into a verification overview. Its last name and birth date are compared with the
 * mitek values and each gets a difference flag, and the case status is reduced to one of three
 * states.
 */
package cookiebanner.profile

import app.util3.removeDiacritics
import profile.CaseStatus
import profile.Profile
import verification.model.VerificationCompleteOverview as ProfileIdentity
import javax.inject.Inject

class ProfileMapper @Inject constructor() {

    fun map(profile: Profile): ProfileIdentity {
        val profileLastName = profile.lastName
        val profileMitLastName = profile.mitekLastName

        // The comparison ignores case and goes through removeDiacritics on both sides, so "Smith"
        // and "SMITH" count as equal. A missing mitek last name always counts as different.
        val isLastNameDifferent =
            if (profileMitLastName != null) {
                profile.lastName.lowercase()
                    .removeDiacritics() != profileMitLastName.lowercase().removeDiacritics()
            } else {
                true
            }

        val comparableName = ProfileIdentity.Comparable(
            profileLastName,
            profileMitLastName,
            isLastNameDifferent,
        )

        val profileBirthDate = profile.birthDate
        val profileMitBirthData = profile.mitekBirthDate
        // Birth dates must match exactly, and a null mitek date is treated as different.
        val isBirthDateDifferent = profileMitBirthData == null || profileBirthDate != profileMitBirthData
        val comparableBirthDate = ProfileIdentity.ComparableDate(
            profileBirthDate,
            profileMitBirthData,
            isBirthDateDifferent,
        )
        // Only CASE_CREATED and INCOMPLETE get their own states; every other status maps to
        // ValidState.
        val state = when (profile.userVerificationState) {
            CaseStatus.CASE_CREATED -> ProfileIdentity.CaseCreated
            CaseStatus.INCOMPLETE -> ProfileIdentity.InvalidState
            else -> ProfileIdentity.ValidState
        }
        return ProfileIdentity(profile, comparableName, comparableBirthDate, state)
    }
}
