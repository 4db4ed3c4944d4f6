/*
 * Routes each PlayerEvent collected from a flow to one of two callbacks, so PAUSE calls onPause
 * and PLAY calls onPlay.
 */
package stories.storypost.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PlayerEventListener(
    private val onPause: () -> Unit,
    private val onPlay: () -> Unit,
) : FlowCollector<PlayerEvent> {

    override suspend fun emit(value: PlayerEvent) {
        when (value) {
            PlayerEvent.PAUSE -> onPause()
            PlayerEvent.PLAY -> onPlay()
        }
    }
}
