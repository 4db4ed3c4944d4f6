/*
 * Creates a player state that survives recreation through its saver, and pauses or resumes
 * playback as the hosting lifecycle pauses or resumes.
 */
package app.player.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun rememberBwbNativePlayerState(): BbwPlayerState {
    val lifecycleOwner = LocalLifecycleOwner.current

    val playerState = rememberSaveable(saver = BbwPlayerNativeStateImpl.saver) {
        BbwPlayerNativeStateImpl()
    }

    // Keyed on lifecycleOwner, so a new owner removes the old observer before a fresh one is
    // added; other lifecycle events are ignored.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> playerState.resumeFromBackground()
                Lifecycle.Event.ON_PAUSE -> playerState.pauseForBackground()
                else -> Unit
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    return playerState
}
