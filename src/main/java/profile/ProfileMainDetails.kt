/*
 * Holds a reduced profile summary where, unlike Profile, the QR string is non-null and the name is
 * one string.
 */
package profile

data class ProfileMainDetails(
    val name: String,
    val customerNumber: String,
    val emailAddress: String,
    val clubCards: List<ClubCard>,
    val qrCodeString: String,
    val userVerificationState: CaseStatus,
    val isMitekDataFilled: Boolean
)
