package app.ui.components

import D0.h0_2
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.H_2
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
        modifier = H_2.f(modifier, 1f),
        contentAlignment = Alignment.Companion.o(),
    ) {
        // Only the exit has an explicit 250 ms tween; the enter fade uses the default spec. The
        // outer Box stays in layout while the indicator is hidden.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.Companion.e()),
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
        modifier = H_2.f(Modifier, 1f),
        contentAlignment = Alignment.Companion.e(),
    ) {
        h0_2.a()
    }
}
