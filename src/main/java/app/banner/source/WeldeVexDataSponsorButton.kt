/*
 * Sponsor button context keyed by sponsorId, with page defaulting to a fixed value.
 */
package app.banner.source

data class WeldeVexDataSponsorButton(
    val page: String = "Sponsor",
    val sponsorId: String
) : WeldeVexData()
