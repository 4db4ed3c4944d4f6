/*
 * Holds the display state for one banner block and fills it from a fetch by id. The state starts
 * as the factory's placeholder. loadDisplay runs the fetch in viewModelScope under an OwnedMutex
 * owned by the display. It then merges the result into the old state through the factory.
 */
package velretor

import app.banner.ui.BannerBlockItemDisplay
import app.banner.ui.HomeDyBannerBlockDisplay
import app.banner3.BannerBlockDisplayFactory
import app.homepage.banner.HomepageSecondaryBannerFetcher
import app.lock.OwnedMutex
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

@HiltViewModel
class DyBannerBlockViewModel @Inject constructor(
    private val getDyHomeBannerBlock: HomepageSecondaryBannerFetcher,
    private val homeDyBannerBlockDisplayFactory: BannerBlockDisplayFactory,
    private val stateChangeExecutor: OwnedMutex,
) : ViewModel() {
    private val mutableState = MutableStateFlow<HomeDyBannerBlockDisplay>(homeDyBannerBlockDisplayFactory.createPlaceholder())
    val state = mutableState.asStateFlow()

    fun loadDisplay(display: BannerBlockItemDisplay) {
        viewModelScope.launch {
            // When withLock yields null, neither callback runs and the state stays as it was.
            stateChangeExecutor.withLock(display) {
                getDyHomeBannerBlock.loadBanner(display.id)
            }?.onSuccess { block ->
                mutableState.update { old ->
                    homeDyBannerBlockDisplayFactory.mapDisplay(old, block)
                }
            }?.onFailure {
                // On failure the factory gets null and builds the new state from the old one
                // alone; update keeps this merge atomic.
                mutableState.update { old ->
                    homeDyBannerBlockDisplayFactory.mapDisplay(old, null)
                }
                // The error is logged after the state has been updated.
                Logger.error(it)
            }
        }
    }
}
