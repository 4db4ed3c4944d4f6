/*
 * Bundles the profile, the countries and the edit and delete flags into ProfileAccountDetails.
 */
package app.profile.mapper

import javax.inject.Inject
import profile.CountryOption
import profile.Profile
import profile.ProfileAccountDetails

class ProfileFlagsMapper @Inject constructor() {

    fun mapProfileFlags(
        profile: Profile,
        isEditing: Boolean,
        countries: List<CountryOption>,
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
