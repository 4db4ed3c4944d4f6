/*
 * Turns a DyBannerComponent into its home display, keeping only the campaign key and attaching the
 * caller's delete callback unchanged.
 */
package app.home.display

import app.page.component.DyBannerComponent
import home.HomeBannerComponentDisplay
import javax.inject.Inject

class HomeBannerComponentMapper @Inject constructor() {
    fun toBannerDisplay(
        component: DyBannerComponent,
        onDeleteFromList: (String) -> Unit,
    ): HomeBannerComponentDisplay = HomeBannerComponentDisplay(
        campaignKey = component.campaignKey,
        onDeleteFromList = onDeleteFromList,
    )
}
