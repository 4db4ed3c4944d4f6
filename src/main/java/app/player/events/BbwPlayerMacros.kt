/*
 * Holds the ad macro settings for a player and turns them into string key-value pairs, with the
 * age group written as its enum string value.
 */
package app.player.events

data class BbwPlayerMacros(
    val ageGroup: AgeGroup,
    val bettingOptOut: Boolean,
    val isSponsored: Boolean,
    val consent: Boolean
) {
    /**
     * The Booleans are written with toString, so consent = true becomes "true" under
     * macro_consent.
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            "macro_age" to ageGroup.value,
            "macro_betting_optout" to bettingOptOut.toString(),
            "macro_sponsored" to isSponsored.toString(),
            "macro_consent" to consent.toString()
        )
    }

    enum class AgeGroup(val value: String) {
        ABOVE_24("above_24"),
        UNDER_24("under_24")
    }

}
