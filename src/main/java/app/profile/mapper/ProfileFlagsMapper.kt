package app.profile.mapper

import profile.Nationality
import profile.Profile
import profile.ProfileAccountDetails

class ProfileFlagsMapper {

    /**
     * Arguments are passed by position, so they must stay in the constructor order of
     * ProfileAccountDetails.
     */
    fun mapProfileFlags(
        profile: Profile,
        isEditing: Boolean,
        countries: List<Nationality>,
        canEditAccountDetails: Boolean,
        canDeleteAccount: Boolean,
    ): ProfileAccountDetails = ProfileAccountDetails(
        profile,
        isEditing,
        countries,
        canEditAccountDetails,
        canDeleteAccount,
    )
}
