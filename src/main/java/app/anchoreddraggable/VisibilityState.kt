package app.anchoreddraggable

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * Whether a node marked with [onVisibilityChanged] lies within the window.
 */
interface VisibilityState {
    val isVisible: State<Boolean>
}

/**
 * The [VisibilityState] that [rememberVisibilityState] gives; false until the node is placed.
 */
class MutableVisibilityState : VisibilityState {
    override val isVisible: MutableState<Boolean> = mutableStateOf(false)

    fun setVisible(visible: Boolean) {
        isVisible.value = visible
    }
}
