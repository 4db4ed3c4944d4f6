/*
 * Relays story post events into three shared flows, one per event type, for collectors to observe.
 * Each emit method uses the non-suspending tryEmit. With 16 extra buffer slots and DROP_OLDEST, a
 * full buffer discards the oldest pending event instead of making the emit fail. Events emitted
 * while nothing collects are not replayed.
 */
package stories.storypost.ui

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class StoryPostInteractionSourceImpl : StoryPostInteractionSource {
    /**
     * The element types of the flows differ from what their names suggest; the emit methods below
     * show which event type goes into which flow.
     */
    val hoverInteractions = MutableSharedFlow<PlayerEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val pressInteractions = MutableSharedFlow<PagerDirection>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val focusInteractions = MutableSharedFlow<BottomSheetState>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun emitFocus(interaction: BottomSheetState) {
        focusInteractions.tryEmit(interaction)
    }

    override fun emitPress(interaction: PagerDirection) {
        pressInteractions.tryEmit(interaction)
    }

    override fun emitHover(interaction: PlayerEvent) {
        hoverInteractions.tryEmit(interaction)
    }
}
