/*
 * Declares the callbacks a player sends to a listener, each receiving the player view as b_2
 * first. Nearly every method has an empty default body, so an implementer overrides only the
 * events it cares about. Only onSourceChanged and onMetadata have no body, so every implementer
 * must define those two. Most payload parameters are nullable and must be handled when absent.
 */
package app.overlay

import playback.PlayPhase
import playback.PlayState
import com.selnorix.bbnativeplayersdk.b_2
import com.selnorix.bbnativeshared.model.MediaClip
import com.selnorix.bbnativeshared.model.Project

@Suppress("unused")
interface PlayerEventListener {
    fun onTitleChanged(playerView: b_2, title: String?) {}
    fun onMediaChanged(playerView: b_2, media: String?) {}
    fun onAttach(playerView: b_2) {}
    fun onDetach(playerView: b_2) {}
    fun onResume(playerView: b_2) {}
    fun onReady(playerView: b_2) {}
    fun onAudioTrackChanged(playerView: b_2, audio: String?) {}
    fun onSubtitleChanged(playerView: b_2, subtitle: String?) {}
    fun onProjectLoaded(playerView: b_2, project: Project?) {}
    fun onFullscreenEnter(playerView: b_2) {}
    fun onFullscreenExit(playerView: b_2) {}
    fun onChapterChanged(playerView: b_2, chapter: String?) {}
    /**
     * The star-projected Map lets keys and values be read only as Any?, so an implementer must
     * cast them to use them.
     */
    fun onAnalyticsEvent(
        playerView: b_2,
        ident: String,
        ev: String,
        aux: Map<*, *>
    ) {}
    fun onNotice(playerView: b_2, notice: PlayPhase?) {}

    fun onPlay(playerView: b_2) {}
    /**
     * No default body: every implementer must override this, and source is never null.
     */
    fun onSourceChanged(playerView: b_2, source: String)
    fun onPause(playerView: b_2) {}
    /**
     * Time arrives as a nullable Double, so an implementer must handle a missing value.
     */
    fun onTimeUpdate(playerView: b_2, time: Double?) {}
    fun onDurationChanged(playerView: b_2, duration: Double?) {}
    fun onEnded(playerView: b_2) {}
    fun onStart(playerView: b_2) {}
    fun onLoadStart(playerView: b_2) {}
    fun onLoadEnd(playerView: b_2) {}

    fun onSeeking(playerView: b_2) {}
    fun onSeeked(playerView: b_2) {}

    fun onBuffering(playerView: b_2) {}
    fun onStalled(playerView: b_2) {}

    fun onRateChanged(playerView: b_2) {}
    fun onVolumeChanged(playerView: b_2) {}

    fun onPlaylistEnd(playerView: b_2) {}
    fun onError(playerView: b_2, error: String?) {}

    fun onAdLoaded(playerView: b_2) {}
    fun onAdStarted(playerView: b_2) {}
    fun onAdFinished(playerView: b_2) {}
    fun onAdError(playerView: b_2, error: String?) {}

    fun onClipLoaded(playerView: b_2, clip: MediaClip?) {}
    /**
     * Abstract like onSourceChanged, so it must be implemented, and its state may be null.
     */
    fun onMetadata(playerView: b_2, state: PlayState?)


    fun onClipChanged(playerView: b_2) {}
    fun onQualityChanged(playerView: b_2) {}
    fun onCaptionChanged(playerView: b_2, cause: String?) {}

    fun onSpeedChanged(playerView: b_2) {}
    fun onLanguageChanged(playerView: b_2) {}
    fun onVolumeLevel(playerView: b_2, volume: Double?) {}
}
