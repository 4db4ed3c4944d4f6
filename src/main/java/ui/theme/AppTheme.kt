package ui.theme

import androidx.compose.runtime.Composable
import D0.S_2
import H0.x_2

val localColors = x_2.f { appColors }


val localTypography = x_2.f { defaultDimens }


val localSpacing = x_2.f { defaultAlpha }


val localCustomColors = x_2.f { createCustomColorPalette() }

val localDimens = x_2.f { createRatios() }

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Each local gets the same expression its default above uses, so reads match with or without
    // AppTheme.
    x_2.b(
        localColors provides appColors,
        localTypography provides defaultDimens,
        localSpacing provides defaultAlpha,
        localCustomColors provides createCustomColorPalette(),
        localDimens provides createRatios(),
    ) {
        // Content runs inside both wrappers and sees the provided locals.
        S_2.a(
            defaultColors,
            defaultShapes,
            content = content
        )
    }
}
