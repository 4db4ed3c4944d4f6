package app.profile.mapper

import profile.Profile
import profile.ProfileMainDetails

class BasicProfileMapper {

    /**
     * A null QR code string becomes empty. hasMitekData is computed from the profile each time
     * this maps.
     */
    fun mapBasicProfile(
        profile: Profile,
    ): ProfileMainDetails = ProfileMainDetails(
        fullName = profile.fullName,
        customerNumber = profile.customerNumber,
        emailAddress = profile.emailAddress,
        clubCards = profile.clubCards,
        qrCodeString = profile.qrCodeString.orEmpty(),
        userVerificationState = profile.userVerificationState,
        hasMitekData = profile.hasMitekData(),
    )

}
