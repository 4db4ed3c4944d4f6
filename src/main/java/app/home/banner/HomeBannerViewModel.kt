package app.home.banner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banner.BannerDisplayFactory
import app.banner2.HomeBannerDisplay
import app.web.WebViewException as ErrorMessage
import home.HomeBannerComponentDisplay
import app.homepage.banner.HomepageBannerFetcher
import app.lock.OwnedMutex
import logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Holds the banner display state and changes it only through the factory, starting from its
 * default display.
 */
@HiltViewModel
class HomeBannerViewModel @Inject constructor(
    private val homeBannerDisplayFactory: BannerDisplayFactory,
    private val getDyHomeBanner: HomepageBannerFetcher,
    private val stateChangeExecutor: OwnedMutex
) : ViewModel() {

    private val mutableState: MutableStateFlow<HomeBannerDisplay> =
        MutableStateFlow(homeBannerDisplayFactory.defaultDisplay())

    // Expose screen UI state
    val state: StateFlow<HomeBannerDisplay> = mutableState.asStateFlow()

    /**
     * Tries to load the banner from the respective api.
     *
     * In case of error, it will set the banner in the display with null.
     * When banner is set with null, it means there is an error in loading the banner.
     * Nothing is applied when the state change executor returns no result.
     */
    fun loadBanner(display: HomeBannerComponentDisplay) {
        viewModelScope.launch {
            // The fetch runs under a lock tied to this display. A null result means nothing ran,
            // so no state change and no deletion happen.
            val result = stateChangeExecutor.withLock(display) {
                getDyHomeBanner.loadBanner(display.campaignKey)
            }
            result
                ?.onSuccess { dyBanner ->
                    mutableState.update {
                        // update retries the lambda if another update races in, so applyBanner
                        // must not have side effects.
                        homeBannerDisplayFactory.applyBanner(it, banner = dyBanner)
                    }
                    if (dyBanner == null) {
                        // no banner was returned, so drop this campaign from the list
                        display.onDeleteFromList(
                            display.campaignKey
                        )
                    }
                }
                ?.onFailure { error ->
                    mutableState.update {
                        // A failure is shown the same way as a web view error, with a null banner.
                        // The campaign is removed here as well.
                        homeBannerDisplayFactory.applyBanner(it, banner = null)
                    }
                    // swallow the exception when banner is failed to load
                    // delete the current banner since it is already failed to load
                    display.onDeleteFromList(
                        display.campaignKey
                    )
                    Logger.error(error)
                }
        }
    }

    /**
     * Clears the banner after a web view error and logs the error.
     */
    fun onError(error: ErrorMessage) {
        // The campaign stays in the list here. Only loadBanner removes it.
        mutableState.update {
            homeBannerDisplayFactory.applyBanner(it, banner = null)
        }
        // swallow the exception when banner is failed to load
        Logger.error(error)
    }
}
