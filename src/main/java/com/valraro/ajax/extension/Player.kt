/*
 * Helpers that move work onto the Android main thread and attach listener objects to a b_2 player
 * through its z method. Each listener wraps the caller's function so it runs through a Handler
 * posted to the main looper, not on the thread that fired the event.
 */
package com.valraro.ajax.extension

import android.os.Handler
import android.os.Looper
import t8.b_2

fun runOnMainThread(block: () -> Unit) {
    postToMainThread(block)
}

fun b_2.releasePlayer() {
    setCallbackParent(null)
    destroy()
}

private fun postToMainThread(block: () -> Unit) {
    // A new Handler is made on each call. post returns at once, so the block runs later even when
    // the caller is already on the main thread.
    Handler(Looper.getMainLooper()).post { invokeBlock(block) }
}

private fun invokeBlock(block: () -> Unit) {
    block.invoke()
}

// The player calls the listener method whose name is passed as the last argument.
fun b_2.setFullscreenListener(fn: () -> Unit) {
    z("fullscreenView", object {
        fun fullscreenView() {
            runOnMainThread { fn() }
        }
    }, "fullscreenView")
}

fun b_2.setRetractFullscreenListener(fn: () -> Unit) {
    z("retractFullscreenView", object {
        fun retractFullscreenView() {
            runOnMainThread { fn() }
        }
    }, "retractFullscreenView")
}

fun b_2.setOnPausedListener(fn: () -> Unit) {
    // Here the event name and the method name differ, so the last argument must be onPaused, not
    // pause.
    z("pause", object {
        fun onPaused() {
            runOnMainThread { fn() }
        }
    }, "onPaused")
}

fun b_2.setOnPlayingListener(fn: () -> Unit) {
    z("playing", object {
        fun onPlaying() {
            runOnMainThread { fn() }
        }
    }, "onPlaying")
}
