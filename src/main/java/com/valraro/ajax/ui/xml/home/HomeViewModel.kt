/*
 * Loads the home screen's items, reports page views and drives an optional radio player.
 * loadHomeData runs under the loading flag: it emits a null event, reports a homepage view,
 * fetches home data and maps it into items. While mapping, the mapper can call back for banner or
 * campaign components; each callback starts its own load that patches the matching item through
 * HomeItemUpdater. A failed fetch emits an error event whose retry calls loadHomeData again. Radio
 * calls go to radioConnection; setRadioPlaying checks the config and starts a single collector
 * that turns non-null radio updates into effects.
 */
package com.valraro.ajax.ui.xml.home

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import error.ErrorDisplayMapper
import mapper.HomeBannerBlocksDisplayMapper
import mapper.HomeBannerDisplayMapper
import mapper.HomeDisplayMapper
import mapper.HomeRadioDisplayMapper
import category.RadioCategory
import radio.HomeRadioArtFileUriMapper
import radio.HomeRadioItemMapper
import radio.RadioArtFileProvider
import radio.RadioConnection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import home.GetHomeUseCase
import timber.log.Timber
import config.GetBelreTraUseCase
import analytics.PageType
import analytics.PageViewData
import analytics.PageViewEvent
import analytics.PageViewParams
import usecase.GetDyHomeBannerUseCase
import usecase.GetDyHomeCampaignUseCase
import usecase.ReportPageViewUseCase
import updater.HomeItemUpdater

class HomeViewModel(
    private val reportPageView: ReportPageViewUseCase,
    private val getHome: GetHomeUseCase,
    private val getBelreTra: GetBelreTraUseCase,
    private val radioArtFileProvider: RadioArtFileProvider,
    private val homeRadioItemMapper: HomeRadioItemMapper,
    private val radioConnection: RadioConnection,
    private val homeDisplayMapper: HomeDisplayMapper,
    private val getDyHomeBanner: GetDyHomeBannerUseCase,
    private val getDyHomeCampaign: GetDyHomeCampaignUseCase,
    private val homeVelreTorDisplayMapper: HomeBannerBlocksDisplayMapper,
    private val homeBannerDisplayMapper: HomeBannerDisplayMapper,
    private val errorDisplayMapper: ErrorDisplayMapper,
    private val homeRadioDisplayMapper: HomeRadioDisplayMapper,
    private val homeRadioArtFileUriMapper: HomeRadioArtFileUriMapper
) : ViewModel() {

    /**
     * True only while a block passed to runWithLoading is running.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading

    private val mutableItems = MutableStateFlow<List<HomeItem>>(emptyList())
    val items: StateFlow<List<HomeItem>> = mutableItems

    /**
     * A null is emitted at the start of each load, before any error event from that load; a
     * SharedFlow with no replay drops values emitted while nothing collects.
     */
    private val mutableEvents = MutableSharedFlow<HomeEvent?>()
    val events: SharedFlow<HomeEvent?> = mutableEvents

    private val mutableEffects = MutableSharedFlow<HomeEffect>()
    val effects: SharedFlow<HomeEffect> = mutableEffects

    private val mutableRadioConnected = MutableStateFlow(false)
    val radioConnected: StateFlow<Boolean> = mutableRadioConnected

    val connectionState = radioConnection.connectionState
    val connectionEvents = radioConnection.connectionEvents

    /**
     * Holds the one radio-update collector so startObservingRadioConnection can tell whether it is
     * already running.
     */
    private var radioUpdatesJob: Job? = null

    private fun startObservingRadioConnection() {
        // Returning while a collector is active stops repeated setRadioPlaying calls from stacking
        // collectors that would each emit the same effect.
        if (radioUpdatesJob?.isActive == true) return
        radioUpdatesJob = viewModelScope.launch {
            radioConnection.radioUpdates.collect {
                it?.also {
                    mutableEffects.emit(homeRadioDisplayMapper.map(it.channelName, it.channelId))
                }
            }
        }
    }

    /**
     * A null banner leaves the items unchanged, and a failure is only logged, so one bad component
     * does not affect the rest of the home list.
     */
    private suspend fun loadDyHomeBanner(id: String, campaignKey: String) {
        getDyHomeBanner
            .execute(campaignKey)
            .onSuccess {
                it?.also {
                    HomeItemUpdater.updateBanner(
                        mutableItems = mutableItems,
                        id = id,
                        bannerDisplay = homeBannerDisplayMapper.map(id = id, data = it)
                    )
                }
            }
            .onFailure { e -> Timber.e(e) }
    }

    /**
     * Works like loadDyHomeBanner, but passes homeId as well, so the updater can place the mapped
     * campaign blocks.
     */
    private suspend fun loadDyHomeCampaign(id: String, homeId: String, campaignKey: String) {
        getDyHomeCampaign
            .execute(campaignKey)
            .onSuccess {
                it?.also { campaign ->
                    HomeItemUpdater.updateCampaign(
                        mutableItems = mutableItems,
                        id = id,
                        homeId = homeId,
                        blocks = homeVelreTorDisplayMapper.map(campaign)
                    )
                }
            }
            .onFailure { e -> Timber.e(e) }
    }

    /**
     * Gives null when the provider has no file, and the radio item is then mapped without art.
     */
    private suspend fun loadRadioArtUri(): Uri? =
        radioArtFileProvider
            .provide()
            ?.let { homeRadioArtFileUriMapper.map(it) }

    // Keeps the loading flag raised while the block runs.
    private fun runWithLoading(block: suspend () -> Unit) {
        // Each call launches its own coroutine, so overlapping calls share this one flag.
        viewModelScope.launch {
            mutableLoading.value = true
            block()
            mutableLoading.value = false
        }
    }

    /**
     * The retry lambda starts a whole new loadHomeData, including another page view report.
     */
    private suspend fun handleLoadError(error: Throwable) {
        Timber.e(error)
        mutableEvents.emit(
            errorDisplayMapper.map(retry = {
                loadHomeData()
            })
        )
    }

    /**
     * Runs inside its own coroutine, so component loads happen outside runWithLoading and do not
     * hold the loading flag.
     */
    private fun onLoadHomeData(data: HomeDisplayMapper.Callback) {
        viewModelScope.launch {
            when (data) {
                is HomeDisplayMapper.Callback.Banner ->
                    loadDyHomeBanner(data.componentId, data.campaignKey)

                is HomeDisplayMapper.Callback.Campaign ->
                    loadDyHomeCampaign(data.componentId, data.itemId, data.campaignKey)
            }
        }
    }

    private suspend fun sendPageView() {
        reportPageView.execute(
            event = PageViewEvent(
                pageType = PageType.HOMEPAGE,
                params = PageViewParams(emptyList()),
                data = PageViewData.None
            )
        )
    }

    /**
     * Only reports a category page view for the radio category; it loads no data.
     */
    private fun loadRadioCategory() {
        viewModelScope.launch {
            reportPageView.execute(
                event = PageViewEvent(
                    pageType = PageType.CATEGORY,
                    params = PageViewParams(emptyList()),
                    data = PageViewData.Category(category = RadioCategory.RADIO.stringValue)
                )
            )
        }
    }

    fun setRadioPlaying(isRadioPlaying: Boolean) {
        // A failed config call, or a failure inside mapCatching, gives null, which is not true, so
        // it takes the else branch.
        viewModelScope.launch {
            // Radio is only wired up when the config enables it.
            if (
                getBelreTra
                    .execute(isRadioPlaying = isRadioPlaying)
                    .mapCatching { it.radio.enabled }
                    .getOrNull() == true
            ) {
                // The connected flag is set later, by the connection's callback, not by this
                // branch.
                radioConnection.setOnConnected { mutableRadioConnected.value = true }
                startObservingRadioConnection()
            } else {
                mutableRadioConnected.value = false
            }
        }
    }

    fun disconnectRadio() = radioConnection.disconnect()

    /**
     * The steps run in order inside one coroutine, so the page view is reported before the home
     * fetch starts.
     */
    fun loadHomeData() = runWithLoading {
        mutableEvents.emit(null)
        sendPageView()
        getHome
            .execute()
            .onSuccess {
                // Replaces the whole list. The mapper gets onLoadHomeData as its callback, and
                // component loads then update items in this new list.
                mutableItems.value = homeDisplayMapper.map(callback = ::onLoadHomeData, data = it)
            }
            .onFailure { handleLoadError(it) }
    }

    /**
     * With play false, the connection is stopped and the config is not read.
     */
    fun playRadio(play: Boolean) {
        if (play) {
            loadRadioCategory()
            viewModelScope.launch {
                // The config is always read with isRadioPlaying set to false here. A missing or
                // failed radio config clears radioConnected instead of starting playback.
                getBelreTra
                    .execute(isRadioPlaying = false)
                    .mapCatching { it.radio }
                    .getOrNull()
                    ?.also { item ->
                        radioConnection.play(
                            data = homeRadioItemMapper.map(
                                data = item,
                                channelArtUri = loadRadioArtUri()
                            )
                        )
                    }
                    ?: run { mutableRadioConnected.value = false }
            }
        } else {
            radioConnection.stop()
        }
    }

    /**
     * Reported as a CATEGORY page view that carries the sponsor id.
     */
    fun selectSponsor(sponsorId: String) {
        viewModelScope.launch {
            reportPageView.execute(
                event = PageViewEvent(
                    pageType = PageType.CATEGORY,
                    params = PageViewParams(emptyList()),
                    data = PageViewData.Sponsor(sponsorId = sponsorId)
                )
            )
        }
    }

    /**
     * Passed straight to the connection; this method does not check the range.
     */
    fun setVolume(volume: Int) {
        radioConnection.setVolume(volume)
    }
}
