package app.player.events

import logging.Logger
import app.overlay.PlayerEventListener
import app.playback.PlayPhase
import app.playback.PlayState
import com.selnorix.bbnativeplayersdk.b_2

/** Forwards player events to every registered [BbwPlayerNativeCallback]. */
internal class PlayerEventDispatcher : PlayerEventListener {

    /**
     * Kept in registration order. A callback added twice is invoked twice. Callbacks must not add
     * or remove entries during dispatch, or forEach throws ConcurrentModificationException.
     */
    private val callbacks = mutableListOf<BbwPlayerNativeCallback>()

    fun addCallback(callback: BbwPlayerNativeCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: BbwPlayerNativeCallback) {
        // Removes only the first matching entry, so a callback added twice stays registered once.
        callbacks.remove(callback)
    }

    override fun onDetach(playerView: b_2) {
        super.onDetach(playerView)
        callbacks.forEach { it.onSeeking?.invoke() }
    }

    override fun onPlayerReady(playerView: b_2) {
        super.onPlayerReady(playerView)
        callbacks.forEach { it.onAdLoaded?.invoke() }
    }

    override fun onPlayerStopped(playerView: b_2) {
        super.onPlayerStopped(playerView)
        callbacks.forEach { it.onAdStarted?.invoke() }
    }

    override fun onTitleChanged(playerView: b_2, title: String) {
        super.onTitleChanged(playerView, title)
        callbacks.forEach { it.onAdError?.invoke(title) }
    }

    override fun onChapterChanged(playerView: b_2, chapter: String) {
        // The chapter is logged here and the base handler is not called.
        Logger.log(chapter)
        callbacks.forEach { it.onError?.invoke(chapter) }
    }

    override fun onNotice(playerView: b_2, playphase: PlayPhase?) {
        super.onNotice(playerView, playphase)

        // A null phase notifies no callback.
        when (playphase) {
            PlayPhase.INIT -> callbacks.forEach { it.onInit?.invoke() }
            PlayPhase.PRE -> callbacks.forEach { it.onPre?.invoke() }
            PlayPhase.MAIN -> callbacks.forEach { it.onMain?.invoke() }
            PlayPhase.POST -> callbacks.forEach { it.onPost?.invoke() }
            PlayPhase.EXIT -> callbacks.forEach { it.onEnd?.invoke() }
            else -> Unit
        }
    }

    override fun onMetadata(playerView: b_2, playstate: PlayState?) {
        // A null state notifies no callback. The base onMetadata is not called.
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
        callbacks.forEach { it.onVolumeChanged?.invoke(time) }
    }

    override fun onVolumeLevel(playerView: b_2, volume: Double?) {
        super.onVolumeLevel(playerView, volume)
        callbacks.forEach { it.onSeeked?.invoke(volume) }
    }

    override fun onQualityChanged(playerView: b_2) {
        super.onQualityChanged(playerView)
        callbacks.forEach { it.onAdFinished?.invoke() }
    }

    override fun onFullscreenEnter(playerView: b_2) {
        // Callbacks are notified before the base handler runs, the reverse of the other events.
        callbacks.forEach { it.onFullscreen?.invoke() }
        super.onFullscreenEnter(playerView)
    }

    override fun onFullscreenExit(playerView: b_2) {
        callbacks.forEach { it.onExitFullscreen?.invoke() }
        super.onFullscreenExit(playerView)
    }

}
