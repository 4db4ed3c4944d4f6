/*
 * Converts an article's ad-targeting data plus a sponsored flag into the BbwPlayerMacros value for
 * the video player, copying consent and betting opt-out and translating the age group one to one.
 */
package app.articledetail2

import app.player.events.BbwPlayerMacros
import article.model.AdTargetingData
import dagger.Reusable
import javax.inject.Inject

@Reusable
class AdTargetingDisplayMapper @Inject constructor() {

    fun map(adTargetingData: AdTargetingData, isSponsored: Boolean): BbwPlayerMacros {
        // With no else branch, this when must list every AgeGroup constant, so a new constant has
        // to be mapped here.
        val ageGroup = when (adTargetingData.ageGroup) {
            AdTargetingData.AgeGroup.ABOVE_24 -> BbwPlayerMacros.AgeGroup.ABOVE_24
            AdTargetingData.AgeGroup.UNDER_24 -> BbwPlayerMacros.AgeGroup.UNDER_24
        }
        return BbwPlayerMacros(
            ageGroup = ageGroup,
            bettingOptOut = adTargetingData.bettingOptOut,
            consent = adTargetingData.consent,
            isSponsored = isSponsored
        )
    }

}
