/*
 * Connects to PlaybackService through a Media3 MediaController and mirrors the player's state into
 * three StateFlows. attach builds the controller asynchronously. When that future completes,
 * attach runs the callback and registers a Player.Listener that keeps playingState, preparingState
 * and radioState current. load, setVolume and stop do nothing until the connection future has
 * finished, because the controller getter yields null before then. release drops the future, so a
 * later attach builds a fresh connection.
 */
package app.player

import android.content.ComponentName
import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.MoreExecutors
import com.valraro.ajax.radio.PlaybackService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class PlaybackController(private val context: Context) {

    /**
     * Holds the pending or finished connection; it is null before attach and after release.
     */
    private var controllerFuture: com.google.common.util.concurrent.ListenableFuture<MediaController>? =
        null

    /**
     * Latest play flag and volume percentage; it is null until publishState first runs.
     */
    val radioState = MutableStateFlow<OnRadioPlayModel?>(null)
    /**
     * Set true while connecting, loading or buffering, and false once the connection completes,
     * playback starts or the player settles.
     */
    val playingState = MutableStateFlow(false)
    /**
     * Set true by a player error and cleared by load or when playback starts.
     */
    val preparingState = MutableStateFlow(false)

    fun attach(onAttached: () -> Unit) {
        // With a connected controller this only republishes state and calls back. Otherwise any
        // old future is released and a new connection is built.
        if (controller != null && (controller?.isConnected() != false) == true) {
            publishState(controller?.isPlaying ?: false)
            onAttached()
            return
        }
        playingState.update { true }
        releaseController()
        createController(onAttached)
    }

    fun release() {
        releaseController()
    }

    fun load(mediaItem: MediaItem) {
        preparingState.update { false }
        controller?.setMediaItem(mediaItem)
        controller?.prepare()
        controller?.play()
    }

    fun setVolume(volume: Int) {
        // Maps a 0–100 percentage to Media3's 0.0–1.0 range, so 40 becomes 0.4. The state
        // published next reads the volume back from the controller.
        controller?.setVolume(volume.toFloat() / 100f)
        publishState(controller?.isPlaying ?: false)
    }

    fun stop() {
        controller?.stop()
    }

    // Only returns the controller once the connection future has completed.
    private val controller: MediaController?
        get() {
            val future = controllerFuture
            return if (future != null && future.isDone) {
                // get() returns without waiting because isDone was checked first; a failed or
                // cancelled connection yields no controller.
                runCatching { future.get() }.getOrNull()
            } else {
                null
            }
        }

    private fun createController(onAttached: () -> Unit) {
        val future = MediaController.Builder(
            context,
            SessionToken(context, ComponentName(context, PlaybackService::class.java))
        ).buildAsync()
        controllerFuture = future
        // With directExecutor the listener runs on whichever thread completes the future, so
        // onAttached runs there too, whether the connection succeeded or failed.
        future.addListener({ onControllerReady(onAttached) }, MoreExecutors.directExecutor())
    }

    /**
     * After a failed connection the controller getter yields null, so listenToPlayer returns
     * without registering anything.
     */
    private fun onControllerReady(onAttached: () -> Unit) {
        onAttached()
        playingState.update { false }
        listenToPlayer()
    }

    private fun releaseController() {
        // releaseFuture releases a connected controller or cancels a build still in progress.
        controllerFuture?.let { MediaController.releaseFuture(it) }
        controllerFuture = null
    }

    private fun listenToPlayer() {
        val player = controller ?: return
        // A freshly connected player that isn't playing is paused, stopped and published as not
        // playing.
        if (!player.isPlaying) {
            pauseAndStop()
        }
        player.addListener(object : Player.Listener {
            override fun onIsLoadingChanged(isLoading: Boolean) {
                super.onIsLoadingChanged(isLoading)
                playingState.update { isLoading }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) {
                    playingState.update { false }
                    preparingState.update { false }
                    publishState(true)
                } else {
                    publishState(false)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                preparingState.update { true }
                publishState(false)
                playingState.update { false }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Buffering sets playingState; idle, ready and ended clear it and publish not
                // playing, with onIsPlayingChanged reporting actual playback separately.
                when (playbackState) {
                    Player.STATE_BUFFERING -> playingState.update { true }
                    Player.STATE_IDLE, Player.STATE_READY, Player.STATE_ENDED -> {
                        playingState.update { false }
                        publishState(false)
                    }
                }
            }
        })
    }

    private fun pauseAndStop() {
        controller?.pause()
        controller?.stop()
        publishState(false)
    }

    private fun publishState(isPlaying: Boolean) {
        // Volume is reported as a percentage; 50 is used while no controller is connected.
        radioState.update {
            // A controller volume of 0.75 publishes 75; toInt truncates, so 0.333 gives 33.
            OnRadioPlayModel(isPlaying, controller?.let { (it.volume * 100).toInt() } ?: 50)
        }
    }

    data class OnRadioPlayModel(
        val isPlaying: Boolean,
        val currentVolume: Int
    )
}
