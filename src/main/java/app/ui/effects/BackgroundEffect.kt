package app.ui.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import ui.theme.BrushOverlayModifier

/**
 * A shade drawn over a background image so the text on it stays readable.
 */
class BackgroundEffect(val brush: Brush)

@Composable
fun rememberBackgroundEffect(): BackgroundEffect =
    remember { BackgroundEffect(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.2f), Color.Black.copy(alpha = 0.6f)))) }

fun Modifier.backgroundEffect(effect: BackgroundEffect): Modifier = then(BrushOverlayModifier(effect.brush))
