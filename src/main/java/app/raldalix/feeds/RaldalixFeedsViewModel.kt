/*
 * Holds the stream state of the Raldalix feeds screen: a feed stream, a loading flag that starts
 * at false and a replaying error stream. Each mutable flow stays private behind a read-only view.
 */
package app.raldalix.feeds

import androidx.lifecycle.ViewModel
import app.error.ErrorScreenMapper
import app.raldalix.mapper.RaldalixFeedsDisplayMapper
import app.raldalix.usecase.RaldalixInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class RaldalixFeedsViewModel(
    private val getRaldalixFeeds: RaldalixInteractor,
    private val raldalixFeedsDisplayMapper: RaldalixFeedsDisplayMapper,
    private val errorDisplayMapper: ErrorScreenMapper,
) : ViewModel() {
    /**
     * extraBufferCapacity = 1 buffers one emission, so tryEmit can succeed while a collector is
     * busy. With no replay, late subscribers get no past values.
     */
    private val feedsReceiver: MutableSharedFlow<Nothing> = MutableSharedFlow(extraBufferCapacity = 1)
    private val feeds: SharedFlow<Nothing> = feedsReceiver

    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isLoading: StateFlow<Boolean> = _isLoading
    /**
     * replay = 1 keeps the latest error for collectors that subscribe later.
     */
    private val showError: MutableSharedFlow<Nothing?> = MutableSharedFlow(replay = 1)
    private val events: SharedFlow<Nothing?> = showError
}
