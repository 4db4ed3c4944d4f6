/*
 * Wraps a PlaybackController and mirrors its flows into Compose state that screens read through
 * the public getters. At construction, two coroutines copy the connection's playingState into the
 * loading flag and its preparingState into the ready flag for as long as the given scope lives.
 * connect attaches and then stays suspended mirroring radioState, so callers must launch it
 * separately. The chosen media item is only stored until setPlaybackEnabled(true) loads it.
 */
package radio.playback

import androidx.compose.runtime.mutableIntStateOf
import androidx.media3.common.MediaItem
import androidx.compose.runtime.mutableStateOf
import app.player.PlaybackController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RadioPlaybackController(
    private val connection: PlaybackController,
    coroutineScope: CoroutineScope,
) {
    /**
     * These are Compose snapshot states, so composables reading the public getters recompose when
     * the values change.
     */
    private val mediaItemState = mutableStateOf<MediaItem?>(null)
    private val playingState = mutableStateOf(false)
    private val positionState = mutableIntStateOf(value = 0)
    private val loadingState = mutableStateOf(false)
    private val readyState = mutableStateOf(false)
    private var suppressed = false

    private val mediaItem: MediaItem?
        get() = mediaItemState.value
    val position: Int
        get() = positionState.intValue
    val isReady: Boolean
        get() = readyState.value
    val isLoading: Boolean
        get() = loadingState.value
    val isPlaying: Boolean
        get() = playingState.value

    init {
        coroutineScope.launch {
            with(receiver = connection) {
                // Inside with, playingState resolves to the connection's member, which shadows
                // this class's field of the same name, since only a flow offers collect.
                playingState.collect { isLoading -> setLoadingState(loading = isLoading) }
            }
        }

        coroutineScope.launch {
            with(receiver = connection) {
                preparingState.collect { isReady -> setReadyState(ready = isReady) }
            }
        }
    }

    /**
     * Suspends until radioState completes, because the collect inside observePlaybackState only
     * returns at that point.
     */
    suspend fun connect() {
        with(receiver = connection) {
            attach {
                suppressed = true
            }
        }

        observePlaybackState()
    }

    private suspend fun observePlaybackState() {
        with(receiver = connection) {
            // Null emissions are skipped, so the previous playing and position values stay in
            // place.
            radioState.collect { playbackState ->
                playbackState?.let { state ->
                    setPlayingState(playing = state.isPlaying)
                    setPositionState(position = state.currentVolume)
                }
            }
        }
    }

    fun disconnect() {
        connection.release()
        suppressed = false
    }

    fun setPlaybackEnabled(enabled: Boolean) {
        // checkNotNull is needed because mediaItem is a getter-backed property, which rules out a
        // smart cast after the null check. With no item, the connection is stopped instead.
        if (enabled && mediaItem != null) {
            connection.load(checkNotNull(value = mediaItem))
        } else {
            connection.stop()
        }
    }

    fun setMediaItem(mediaItem: MediaItem) {
        updateMediaItemState(mediaItem = mediaItem)
    }

    fun seekTo(position: Int) {
        // The local position is set right away, so the UI shows the new value before radioState
        // reports it.
        connection.setVolume(volume = position)
        setPositionState(position = position)
    }

    private fun setPositionState(position: Int) {
        positionState.intValue = position
    }

    private fun setReadyState(ready: Boolean) {
        readyState.value = ready
    }

    private fun setLoadingState(loading: Boolean) {
        loadingState.value = loading
    }

    private fun updateMediaItemState(mediaItem: MediaItem?) {
        mediaItemState.value = mediaItem
    }

    private fun setPlayingState(playing: Boolean) {
        playingState.value = playing
    }
}
