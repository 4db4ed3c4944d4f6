/*
 * Holds one customer's profile as an immutable value: identity and contact fields, nested card and
 * preference objects, verification data and account flags, plus two properties derived from the
 * name and identity-check fields.
 */
package profile

import options.FootballAnswer
import gender.Gender2
import language.Language
import profile.enums.WithWhoAreYouGoingToTheStadium
import java.time.LocalDate

data class Profile(
    val contactId: String,
    val qrCodeString: String?,
    val clubCards: List<ClubCard>,
    val address: Address,
    val birthDate: LocalDate?,
    val gender: Gender2,
    val emailAddress: String,
    val firstName: String,
    val lastName: String,
    val middleName: String?,
    val mobilePhone: String?,
    val initials: String?,
    val parentCustomerId: String?,
    val doYouPlayFootball: FootballAnswer,
    val withWhoAreYouGoingToTheStadium: WithWhoAreYouGoingToTheStadium,
    val favoritePlayerValue: String,
    val kidsPlayFootball: KidsFootball,
    val productInterests: ClothingPreference,
    val teamInterests: TeamInterests,
    val sportInterests: SportInterests,
    val newsLetter: NewsLetterPreferences,
    val userVerificationState: CaseStatus,
    val mitekLastName: String?,
    val mitekBirthDate: LocalDate?,
    val iBan: String?,
    val customerNumber: String,
    val modifiedOn: String?,
    val closeId: String?,
    val bettingAdsEnabled: Boolean,
    val ticketDistributor: Boolean,
    val preferredLanguage: Language,
    val isBlacklisted: Boolean,
    val isVerificationCaseCreated: Boolean
) {
    /**
     * Computed on each read rather than stored, so it is left out of equals, hashCode and copy;
     * true only when both values are present, and one alone gives false.
     */
    val hasMitekData get() = mitekLastName != null && mitekBirthDate != null
    /**
     * Inserts the middle name only when it is non-null, e.g. "Ann", "B", "Cole" gives "Ann B
     * Cole", and a null middle name gives "Ann Cole".
     */
    val fullName get() = middleName?.let { "$firstName $middleName $lastName" }
        ?: "$firstName $lastName"
}
