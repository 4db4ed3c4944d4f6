/*
 * Pairs a campaign id string with a flag for whether it is enabled.
 */
package app.drararex

data class KotmCampaignId(
    val id: String,
    val isEnabled: Boolean,
)
