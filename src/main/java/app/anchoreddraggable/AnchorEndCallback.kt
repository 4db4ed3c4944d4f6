/*
 * Flow collector that calls the close request whenever an End anchor is emitted, ignoring Start.
 */
package app.anchoreddraggable

import kotlinx.coroutines.flow.FlowCollector

internal class AnchorEndCallback(
    private val onCloseRequest: () -> Unit
) : FlowCollector<DragAnchor> {
    override suspend fun emit(value: DragAnchor) {
        if (value == DragAnchor.End) {
            onCloseRequest()
        }
    }
}
