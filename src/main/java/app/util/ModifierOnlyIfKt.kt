package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Applies the [builder] [Modifier] only when the [condition] is met.
 *
 * @param condition The condition to match before applying the [builder] [Modifier] to the composable.
 * @param builder The logic applied to the composable [Modifier].
 *
 * @return Returns the new [builder] [Modifier] applied if the [condition] was met, or returns the current
 * [Modifier] with no changes.
 */
inline fun Modifier.applyOnlyIf(
    condition: Boolean,
    crossinline builder: @Composable Modifier.() -> Modifier
): Modifier = composed {
    // composed lets builder call composable functions; when condition is false the receiver is
    // returned unchanged.
    when (condition) {
        true -> builder()
        else -> this
    }
}
