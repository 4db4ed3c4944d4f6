/*
 * Turns a flow of BottomSheetState values into a boolean callback, where OPEN reports true and
 * CLOSED reports false to onOpenChange.
 */
package stories.storypost.ui

import kotlinx.coroutines.flow.FlowCollector

internal class BottomSheetStateListener(
    private val onOpenChange: (isOpen: Boolean) -> Unit,
) : FlowCollector<BottomSheetState> {

    override suspend fun emit(value: BottomSheetState) {
        when (value) {
            BottomSheetState.OPEN -> onOpenChange(true)
            BottomSheetState.CLOSED -> onOpenChange(false)
        }
    }
}
