/*
 * Sets the player on the view through a wrapper whose overrides send seeks, play and pause to the
 * callback while one is held, and to the wrapped player's own methods otherwise.
 */
package app.overlay

import com.google.android.exoplayer2.X_2
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Hands seeking, playing and pausing of the view's player to the callback
 * while one is attached, and to the player itself otherwise.
 */
class PlayerBinder(player: k_2?, playerView: PlayerView?, callback: PlayerViewController?) {
    private var player: k_2?
    private var playerView: PlayerView?
    private var callback: PlayerViewController? = null

    init {
        this.callback = callback
        this.playerView = playerView
        this.player = player
        // With a null player, no wrapper is set and the view keeps its current player.
        if (player != null) {
            playerView?.setPlayer(object : X_2(player) {
                override fun B(windowIndex: Int, positionMs: Long) {
                    // The binder's callback is read on every call rather than captured, so once
                    // release() clears it, calls go to the super implementations.
                    if (this@PlayerBinder.callback != null) {
                        // The callback takes seconds as a Double, e.g. positionMs 2500 gives 2.5;
                        // windowIndex is dropped on this path.
                        val sec = positionMs / 1000.0
                        this@PlayerBinder.callback?.seek(sec)
                    } else {
                        super.B(windowIndex, positionMs)
                    }
                }

                override fun b() {
                    if (this@PlayerBinder.callback != null) {
                        this@PlayerBinder.callback?.play()
                    } else {
                        super.b()
                    }
                }

                override fun pause() {
                    if (this@PlayerBinder.callback != null) {
                        this@PlayerBinder.callback?.pause()
                    } else {
                        super.pause()
                    }
                }
            })
        }
    }

    /**
     * Only drops the binder's references; the wrapper stays on the view and then forwards
     * everything to the player.
     */
    fun release() {
        callback = null
        playerView = null
        player = null
    }
}
