/*
 * Copies the header fields of a Profile into ProfileMainDetails, renaming fullName to name and
 * hasMitekData to isMitekDataFilled, with no other transformation.
 */
package app.profile.mapper

import profile.Profile
import profile.ProfileMainDetails
import javax.inject.Inject

class BasicProfileMapper @Inject constructor() {

    fun mapBasicProfile(
        profile: Profile,
    ): ProfileMainDetails = ProfileMainDetails(
        name = profile.fullName,
        customerNumber = profile.customerNumber,
        emailAddress = profile.emailAddress,
        clubCards = profile.clubCards,
        qrCodeString = profile.qrCodeString.orEmpty(),
        userVerificationState = profile.userVerificationState,
        isMitekDataFilled = profile.hasMitekData,
    )

}
