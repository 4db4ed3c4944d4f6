// Stand-in for the Blue Billywig native player SDK, which no package registry here serves. It holds only the members
// that the app calls; it renders no video (a video renderer is not rebuilt).
package com.selnorix.bbnativeplayersdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import app.overlay.PlayerEventListener
import app.overlay.PlayerViewController
import com.selnorix.bbnativeshared.model.MediaClip
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import playback.PlayPhase
import playback.PlayState
import player.PlayerAction
import player.PlayerProperty

/**
 * The player view: fetches the clip JSON at [url] (through the `app.server` setting, as the app's clients do) and
 * reports the clip, the phase and the state to its delegate; play, pause, seek and full screen change only its state.
 */
class b_2(context: Context, val url: String, val params: Map<String, Any>) : FrameLayout(context) {
    val player: PlayerViewController = PlayerViewController(this, null)
    private var delegate: PlayerEventListener? = null
    private val main = Handler(Looper.getMainLooper())
    private var state = PlayState.LOADING
    private var muted = false
    private var controls = true
    private var destroyed = false

    init {
        Thread {
            val clip = runCatching {
                val target = System.getProperty("app.server")?.toHttpUrlOrNull()?.let { server ->
                    val requested = url.toHttpUrl()
                    requested.newBuilder().scheme(server.scheme).host(server.host).port(server.port)
                        .encodedPath("/" + requested.host + requested.encodedPath).build()
                } ?: url.toHttpUrl()
                OkHttpClient().newCall(Request.Builder().url(target).build()).execute().use { response ->
                    check(response.isSuccessful) { "clip ${response.code}" }
                    JSONObject(response.body!!.string()).let { MediaClip(it.optString("id"), it.optString("title")) }
                }
            }
            main.post { if (!destroyed) loaded(clip) }
        }.start()
    }

    private fun loaded(clip: Result<MediaClip>) {
        val listener = delegate
        clip.onFailure {
            state = PlayState.IDLE
            listener?.onError(this, it.message)
        }.onSuccess {
            listener?.onClipLoaded(this, it)
            listener?.onNotice(this, PlayPhase.INIT)
            setState(if (params["autoPlay"] == true) PlayState.PLAYING else PlayState.IDLE)
        }
    }

    private fun setState(newState: PlayState) {
        state = newState
        delegate?.onMetadata(this, newState)
    }

    fun setDelegate(delegate: PlayerEventListener) {
        this.delegate = delegate
    }

    /** Calls a player method. */
    fun j0(action: PlayerAction, args: Map<String, Any?>?) {
        when (action) {
            PlayerAction.play -> setState(PlayState.PLAYING)
            PlayerAction.pause -> setState(PlayState.PAUSED)
            PlayerAction.seek -> {
                delegate?.onSeeking(this)
                delegate?.onTimeUpdate(this, (args?.get("offsetInSeconds") as Number?)?.toDouble())
            }
            PlayerAction.exitFullScreen -> delegate?.onFullscreenExit(this)
        }
    }

    /** Reads a player property. */
    fun l0(property: PlayerProperty): Any? = when (property) {
        PlayerProperty.state -> state
        PlayerProperty.muted -> muted
        PlayerProperty.controls -> controls
    }

    /** Sets a player property. */
    fun t0(property: PlayerProperty, value: Any?) {
        when (property) {
            PlayerProperty.state -> Unit
            PlayerProperty.muted -> muted = value as Boolean? ?: false
            PlayerProperty.controls -> controls = value as Boolean? ?: true
        }
    }

    /** Destroys the player: no more events. */
    fun k0() {
        destroyed = true
        delegate = null
        player.detach()
    }
}
