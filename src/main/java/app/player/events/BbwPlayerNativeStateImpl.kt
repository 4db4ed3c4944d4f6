/*
 * Holds the native player's mutable state and links it to the activity. attachPlayerView sets the
 * view's delegate to a PlayerEventDispatcher, which forwards fullscreen events here and to caller
 * callbacks. Fullscreen toggles the system bars and a back-press callback that exits fullscreen,
 * while the lifecycle hooks remember whether playback was running. Only flags and the stream URL
 * are saved, so a restored instance has no view until attachPlayerView runs again. release drops
 * the view, activity and callbacks.
 */
package app.player.events

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.saveable.mapSaver
import app.overlay.PlayerViewController
import playback.PlayState
import app.util.SystemBarsController
import com.selnorix.bbnativeplayersdk.b_2

class BbwPlayerNativeStateImpl : BbwPlayerState {
    private var playerView: b_2? = null
    private var player: PlayerViewController? = null

    private var activity: AppCompatActivity? = null
    private var wasPlaying: Boolean = false
    private var wasFullScreen: Boolean = false
    private var progress: Float? = null
    private var currentStreamUrl: String? = null

    /**
     * While attached during fullscreen, a back press exits fullscreen instead of leaving the
     * screen.
     */
    private val orientationLock = BackPressCallback {
        player?.exitFullScreen()
    }
    private val screenWakeLock = SystemBarsController()
    private val delegateRegistry = PlayerEventDispatcher()
    private val playerConfig = BbwPlayerNativeCallback(
        onFullscreen = ::onFullscreen,
        onExitFullscreen = ::onExitFullscreen,
    )

    companion object {
        val saver = mapSaver(
            save = {
                mapOf(
                    "progress" to it.progress,
                    "wasPlaying" to it.wasPlaying,
                    "wasFullScreen" to it.wasFullScreen,
                    "currentStreamUrl" to it.currentStreamUrl,
                )
            },
            restore = {
                BbwPlayerNativeStateImpl().apply {
                    // These casts assume the map came from save above; a missing Boolean key makes
                    // the cast throw.
                    progress = it["progress"] as Float?
                    wasPlaying = it["wasPlaying"] as Boolean
                    wasFullScreen = it["wasFullScreen"] as Boolean
                    currentStreamUrl = it["currentStreamUrl"] as String?
                }
            }
        )
    }

    // BbwPlayerState interface implementation
    override fun seek(offsetInSeconds: Number) {
        player?.seek(offsetInSeconds)
    }

    override fun play() {
        player?.play()
    }

    override fun pause() {
        player?.pause()
    }

    fun attachPlayerView(playerView: b_2, activity: AppCompatActivity?) {
        this.playerView = playerView
        this.player = playerView.player
        this.activity = activity
        playerView.setDelegate(delegateRegistry)
        delegateRegistry.addCallback(playerConfig)
    }

    val streamUrl: String?
        get() = currentStreamUrl

    fun loadStream(data: BbwPlayerData, callback: BbwPlayerNativeCallback?) {
        currentStreamUrl = buildStreamUrl(data)
        callback?.also(delegateRegistry::addCallback)
    }

    /**
     * Appends four path segments to baseUrl, so videoId abc with playout default_sdk_android gives
     * a URL ending in p/default_sdk_android/c/abc.json.
     */
    private fun buildStreamUrl(data: BbwPlayerData) = with(data) {
        Uri.parse(baseUrl).buildUpon()
            .appendPath("p")
            .appendPath(playout)
            .appendPath("c")
            .appendPath("$videoId.json")
            .build()
            .toString()
    }

    private fun onExitFullscreen() {
        orientationLock.detach()
        activity?.let { screenWakeLock.setFullscreen(false, it) }
        wasFullScreen = false
    }

    /**
     * wasFullScreen is set even without an activity, so resumeFromBackground still knows
     * fullscreen was active.
     */
    private fun onFullscreen() {
        activity?.let {
            orientationLock.attachTo(it)
            screenWakeLock.setFullscreen(true, it)
        }
        wasFullScreen = true
    }


    fun pauseForBackground() {
        // A null player compares unequal to PLAYING, which leaves wasPlaying false so resume does
        // not start playback.
        wasPlaying = player?.getState() == PlayState.PLAYING
        player?.pause()
    }

    fun resumeFromBackground() {
        if (wasPlaying) {
            player?.play()
        }

        if (wasFullScreen) {
            // Only the back-press callback is attached again here; the system bars are not touched
            // on resume.
            activity?.let { orientationLock.attachTo(it) }
        }
    }

    fun release(callback: BbwPlayerNativeCallback?) {
        playerView?.k0()
        playerView = null

        player = null
        activity = null

        orientationLock.detach()
        delegateRegistry.removeCallback(playerConfig)
        // Removes the internal and caller callbacks that attachPlayerView and loadStream
        // registered, so the dispatcher stops forwarding events to them.
        callback?.also(delegateRegistry::removeCallback)
    }
}
