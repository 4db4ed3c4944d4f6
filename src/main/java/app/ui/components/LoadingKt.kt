package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Loading indicator that fades in and out depending on [visible].
 *
 * @param modifier
 * Modifier applied to the container.
 * @param visible
 * Whether the indicator is shown.
 */
@Composable
fun LoadingScreen(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
) {
    Box(
        modifier = modifier.fillMaxSize(1f),
        contentAlignment = Alignment.Center,
    ) {
        // Only the exit has an explicit 250 ms tween; the enter fade uses the default spec. The
        // outer Box stays in layout while the indicator is hidden.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.Center),
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(animationSpec = tween(250)),
            content = { LoadingView() },
        )
    }
}

/**
 * QrCodeView also shows this while its bitmap is being generated.
 */
@Composable
fun LoadingView() {
    Box(
        modifier = Modifier.fillMaxSize(1f),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}
