package confetti

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The first composition stores a new state; later recompositions reuse it, so launch calls reach the same
 * instance. It is a [MutableConfettiState], as [ConfettiOverlay] needs.
 */
@Composable
fun rememberConfettiState(): ConfettiState = remember { MutableConfettiState() }
