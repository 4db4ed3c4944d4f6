/*
 * Holds a campaign's active flag, its players and untyped form fields.
 */
package app.drararex

data class KotmCampaign(
    val active: Boolean,
    val players: List<Player>,
    val formFields: List<Any>,
)
