/*
 * Holds betting settings: an app id and key, a fixtures flag, legalAge, participant ids and link
 * values.
 */
package config

/**
 * All three participant ids are nullable, unlike every other field.
 */
data class Betting(
    val kindredAppId: String,
    val kindredAppKey: String,
    val isFixturesBettingEnabled: Boolean,
    val legalAge: Int,
    val clubParticipantId: String?,
    val jongClubParticipantId: String?,
    val clubVrouwenParticipantId: String?,
    val siteQueryParam: String,
    val deeplinkUrl: String
)
