/*
 * Receives player events and passes each one to the optional lambdas of every registered callback,
 * in the order they were added. Play phases and play states each map to their own callback lambda,
 * and a null or unmatched value is ignored. A flag set when a seek starts turns the next time
 * update into a seeked notification carrying that time. Callbacks are kept in a plain list, so a
 * duplicate entry is notified once per copy.
 */
package app.player.events

import logging.Logger
import app.overlay.PlayerEventListener
import playback.PlayPhase
import playback.PlayState
import com.selnorix.bbnativeplayersdk.b_2

/** Forwards player events to every registered [BbwPlayerNativeCallback]. */
internal class PlayerEventDispatcher : PlayerEventListener {

    /**
     * Adding the same callback twice keeps two entries, and removeCallback drops only the first
     * matching one.
     */
    private val callbacks = mutableListOf<BbwPlayerNativeCallback>()

    /** Set when a seek starts; the next time update reports the seek as completed. */
    private var seekPending = false

    fun addCallback(callback: BbwPlayerNativeCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: BbwPlayerNativeCallback) {
        callbacks.remove(callback)
    }

    override fun onSeeking(playerView: b_2) {
        super.onSeeking(playerView)
        seekPending = true
        callbacks.forEach { it.onSeeking?.invoke() }
    }

    override fun onAdLoaded(playerView: b_2) {
        super.onAdLoaded(playerView)
        callbacks.forEach { it.onAdLoaded?.invoke() }
    }

    override fun onAdStarted(playerView: b_2) {
        super.onAdStarted(playerView)
        callbacks.forEach { it.onAdStarted?.invoke() }
    }

    override fun onAdError(playerView: b_2, error: String?) {
        super.onAdError(playerView, error)
        callbacks.forEach { it.onAdError?.invoke(error) }
    }

    override fun onError(playerView: b_2, error: String?) {
        // The error is logged here and the base handler is not called.
        Logger.log(error.orEmpty())
        callbacks.forEach { it.onError?.invoke(error) }
    }

    /**
     * A null phase falls through to the else branch, and no callback runs.
     */
    override fun onNotice(playerView: b_2, playphase: PlayPhase?) {
        super.onNotice(playerView, playphase)

        when (playphase) {
            PlayPhase.INIT -> callbacks.forEach { it.onInit?.invoke() }
            PlayPhase.PRE -> callbacks.forEach { it.onPre?.invoke() }
            PlayPhase.MAIN -> callbacks.forEach { it.onMain?.invoke() }
            PlayPhase.POST -> callbacks.forEach { it.onPost?.invoke() }
            // The EXIT phase is reported through onEnd.
            PlayPhase.EXIT -> callbacks.forEach { it.onEnd?.invoke() }
            else -> Unit
        }
    }

    /**
     * Source changes are dropped, and the base handler is not called.
     */
    override fun onSourceChanged(playerView: b_2, source: String) = Unit

    /**
     * Unlike onNotice, this handler does not call the base handler first.
     */
    override fun onMetadata(playerView: b_2, playstate: PlayState?) {
        when (playstate) {
            PlayState.IDLE -> callbacks.forEach { it.onIdle?.invoke() }
            PlayState.LOADING -> callbacks.forEach { it.onLoading?.invoke() }
            PlayState.PAUSED -> callbacks.forEach { it.onPause?.invoke() }
            PlayState.PLAYING -> callbacks.forEach { it.onPlay?.invoke() }
            else -> Unit
        }
    }

    override fun onTimeUpdate(playerView: b_2, time: Double?) {
        super.onTimeUpdate(playerView, time)
        // For example, onSeeking followed by onTimeUpdate(12.5) calls onSeeked(12.5) exactly once.
        // Later updates are not forwarded until another seek starts, and a null time is passed on
        // as null.
        if (seekPending) {
            seekPending = false
            callbacks.forEach { it.onSeeked?.invoke(time) }
        }
    }

    override fun onVolumeLevel(playerView: b_2, volume: Double?) {
        super.onVolumeLevel(playerView, volume)
        callbacks.forEach { it.onVolumeChanged?.invoke(volume) }
    }

    override fun onAdFinished(playerView: b_2) {
        super.onAdFinished(playerView)
        callbacks.forEach { it.onAdFinished?.invoke() }
    }

    override fun onFullscreenEnter(playerView: b_2) {
        // Here the callbacks run before the base handler, which is the reverse of the handlers
        // above that call the base handler.
        callbacks.forEach { it.onFullscreen?.invoke() }
        super.onFullscreenEnter(playerView)
    }

    override fun onFullscreenExit(playerView: b_2) {
        callbacks.forEach { it.onExitFullscreen?.invoke() }
        super.onFullscreenExit(playerView)
    }

}
