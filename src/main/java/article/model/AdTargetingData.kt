/*
 * Holds the ad targeting values: age bracket, betting opt-out and consent.
 */
package article.model

data class AdTargetingData(
    val ageGroup: AgeGroup,
    val bettingOptOut: Boolean,
    val consent: Boolean,
) {
    enum class AgeGroup { ABOVE_24, UNDER_24 }
}
