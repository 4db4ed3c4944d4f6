/*
 * Builds the home display for a DyProductRecommendationComponent, carrying over its campaign key
 * and nothing else from the component.
 */
package app.home.display

import app.page.component.DyProductRecommendationComponent
import home.HomeProductRecommendationComponentDisplay
import javax.inject.Inject

class HomeProductRecommendationComponentDisplayMapper @Inject constructor() {
    fun toProductRecommendationDisplay(
        component: DyProductRecommendationComponent,
    ): HomeProductRecommendationComponentDisplay {
        return HomeProductRecommendationComponentDisplay(
            campaignKey = component.campaignKey,
        )
    }
}
