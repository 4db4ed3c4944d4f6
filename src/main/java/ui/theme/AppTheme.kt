/*
 * Supplies the app's design values to composables below AppTheme through composition locals, then
 * wraps the content in a MaterialTheme built from defaultColors and defaultShapes.
 */
package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Each local's factory gives the same value AppTheme provides, so readers outside AppTheme still
 * get defaults; being static, changing a provided value recomposes the whole content.
 */
val LocalColors = staticCompositionLocalOf { appColors }

val LocalTypography = staticCompositionLocalOf { defaultTypography }

val LocalDimens = staticCompositionLocalOf { defaultDimens }

val LocalShapes = staticCompositionLocalOf { defaultAppShapes }

val LocalAlpha = staticCompositionLocalOf { defaultAlpha }

val LocalCustomColors = staticCompositionLocalOf { createCustomColorPalette() }

val LocalRatios = staticCompositionLocalOf { createRatios() }

val LocalSurfaceColors = staticCompositionLocalOf { defaultSurfaceColors }

val LocalStaticColors = staticCompositionLocalOf { defaultStaticColors }

val LocalContentColors = staticCompositionLocalOf { defaultContentColors }

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // createCustomColorPalette and createRatios are called anew on each recomposition of AppTheme,
    // while the rest are existing values.
    CompositionLocalProvider(
        LocalColors provides appColors,
        LocalTypography provides defaultTypography,
        LocalDimens provides defaultDimens,
        LocalShapes provides defaultAppShapes,
        LocalAlpha provides defaultAlpha,
        LocalCustomColors provides createCustomColorPalette(),
        LocalRatios provides createRatios(),
        LocalSurfaceColors provides defaultSurfaceColors,
        LocalStaticColors provides defaultStaticColors,
        LocalContentColors provides defaultContentColors,
    ) {
        // Nested inside the provider, so content reads both the custom locals and MaterialTheme.
        MaterialTheme(
            colorScheme = defaultColors,
            shapes = defaultShapes,
            content = content
        )
    }
}
