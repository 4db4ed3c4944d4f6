/*
 * Loads Raldalix feeds for the UI, exposing a loading flag, the latest mapped feed list and
 * one-off error events. fetchFeeds runs the use case in the view model scope, maps a success to
 * display items and turns failures other than not-modified into error displays whose action calls
 * fetchFeeds again.
 */
package com.valraro.ajax.ui.xml.raldalix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorScreenMapper as AjaxErrorDisplayMapper
import app.raldalix.usecase.RaldalixInteractor as GetRaldalixFeedsUseCase
import com.valraro.ajax.domain.error.ResponseNotModifiedException
import dagger.hilt.android.lifecycle.HiltViewModel
import error.display.ErrorDisplay as AjaxErrorDisplay
import f20.RaldalixFeedDisplay
import f20.RaldalixFeedsDisplayMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class RaldalixFeedsViewModel @Inject constructor(
    private val getRaldalixFeeds: GetRaldalixFeedsUseCase,
    private val ajaxErrorDisplayMapper: AjaxErrorDisplayMapper,
    private val raldalixFeedsDisplayMapper: RaldalixFeedsDisplayMapper,
) : ViewModel() {
    /**
     * tryEmit never suspends; with one extra buffer slot an error can wait for a slow collector,
     * but an error emitted while nothing collects is not kept.
     */
    private val mutableEvents = MutableSharedFlow<AjaxErrorDisplay>(extraBufferCapacity = 1)
    val events: SharedFlow<AjaxErrorDisplay> get() = mutableEvents
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading
    /**
     * replay = 1 hands each new collector the last feed list, so a recreated screen gets the feeds
     * without fetching again.
     */
    private val mutableFeeds = MutableSharedFlow<List<RaldalixFeedDisplay>>(replay = 1)
    val feeds: SharedFlow<List<RaldalixFeedDisplay>> get() = mutableFeeds

    fun fetchFeeds() = runWithLoading {
        mutableLoading.emit(true)
        getRaldalixFeeds()
            .onSuccess { mutableFeeds.emit(raldalixFeedsDisplayMapper.map(it)) }
            .onFailure {
                // A not-modified response keeps the current feeds and is not shown as an error.
                if (it !is ResponseNotModifiedException) {
                    emitError(it)
                }
            }
    }

    private fun emitError(throwable: Throwable) {
        // The error display's action calls fetchFeeds again, so a retry repeats the whole load,
        // including the loading flag.
        val errorDisplay = ajaxErrorDisplayMapper.toErrorScreen(
            throwable = throwable,
            onAction = { fetchFeeds() },
        )
        mutableEvents.tryEmit(errorDisplay)
    }

    /**
     * The flag is set before and cleared after the block on the same coroutine, so it stays true
     * for the whole fetch, including emitting feeds or an error.
     */
    private fun runWithLoading(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            mutableLoading.value = true
            block()
            mutableLoading.value = false
        }
    }
}
