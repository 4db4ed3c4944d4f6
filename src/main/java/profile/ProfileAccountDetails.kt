/*
 * Bundles a Profile with editing and deletion permissions, country options and a betting-age flag.
 */
package profile

data class ProfileAccountDetails(
    val profile: Profile,
    val canAlterPersonalData: Boolean,
    val countries: List<CountryOption>,
    val canDeleteProfile: Boolean,
    val isUserBelowLegalBettingAge: Boolean
)
