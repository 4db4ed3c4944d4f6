/*
 * Holds a single shared composable lambda that shows an indeterminate circular progress spinner,
 * typed for use as AnimatedVisibility content.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

private object LoadingSingletons {
    internal val loadingContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator()
    }
}
