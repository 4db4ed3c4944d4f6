/*
 * Holds the state of a home product recommendation component and forwards tracking clicks. A
 * refresh loads items for the display's campaign key under an OwnedMutex keyed by that display,
 * then folds the outcome into a StateFlow through the row factory. The click and slot trackers
 * each send one action to WeldeVexListUpdater on viewModelScope.
 */
package app.home.recommendations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banner.source.WeldeVexAction
import app.homepage.banner.WeldeVexListUpdater
import app.homepage.banner.HomepageFetcher
import app.lock.OwnedMutex
import app.profile.mapper3.ProductRecommendationRowFactory
import home.HomeProductRecommendationComponentDisplay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProductRecommendationsViewModel @Inject constructor(
    private val sendDyTrackingEvent: WeldeVexListUpdater,
    private val getDyProductRecommendationItems: HomepageFetcher,
    private val homeProductsRecommendationsDisplayFactory: ProductRecommendationRowFactory,
    private val stateChangeExecutor: OwnedMutex
) : ViewModel() {

    /**
     * Starts from a placeholder display so collectors have a value before any load finishes.
     */
    private val mutableState = MutableStateFlow(homeProductsRecommendationsDisplayFactory.createPlaceholderDisplay())
    val state = mutableState.asStateFlow()

    fun refreshDisplay(display: HomeProductRecommendationComponentDisplay) {
        viewModelScope.launch {
            // When the locked call yields null, the coroutine returns without touching state or
            // logging.
            val result = stateChangeExecutor.withLock(display) {
                getDyProductRecommendationItems.loadHomepage(display.campaignKey)
            } ?: return@launch
            // The factory receives null on a failed load, so the state is still updated before the
            // error is logged.
            mutableState.update {
                homeProductsRecommendationsDisplayFactory.applyRecommendation(it, result.getOrNull())
            }
            result.onFailure {
                Logger.error(it)
            }
        }
    }

    fun trackDecision(decisionId: String) {
        viewModelScope.launch {
            val action = WeldeVexAction.Click(
                decisionId = decisionId
            )
            sendDyTrackingEvent.updateList(action)
        }
    }

    fun trackSlot(slotId: String) {
        viewModelScope.launch {
            val action = WeldeVexAction.SlotClick(
                slotId = slotId
            )
            sendDyTrackingEvent.updateList(action)
        }
    }
}
