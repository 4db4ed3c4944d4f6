package app.player.events

/**
 *  Data class to hold callback functions for player events.
 *  Each property corresponds to a specific player event, such as initialization, ad loading, or playback state changes.
 */
data class BbwPlayerNativeCallback(
    val onInit: (() -> Unit)? = null,
    val onPre: (() -> Unit)? = null,
    val onPost: (() -> Unit)? = null,
    val onMain: (() -> Unit)? = null,
    val onIdle: (() -> Unit)? = null,
    val onPlay: (() -> Unit)? = null,
    val onPause: (() -> Unit)? = null,
    val onEnd: (() -> Unit)? = null,
    val onAdLoaded: (() -> Unit)? = null,
    val onAdStarted: (() -> Unit)? = null,
    val onAdFinished: (() -> Unit)? = null,
    val onAdError: ((data: Any?) -> Unit)? = null,
    val onLoading: (() -> Unit)? = null,
    val onError: ((data: Any?) -> Unit)? = null,
    val onSeeking: (() -> Unit)? = null,
    val onSeeked: ((data: Any?) -> Unit)? = null,
    val onFullscreen: (() -> Unit)? = null,
    val onExitFullscreen: (() -> Unit)? = null,
    val onVolumeChanged: ((data: Any?) -> Unit)? = null,
)
