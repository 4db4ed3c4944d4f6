/*
 * Draws a full-width band filled with a vertical gradient and centres a thin PartsSlider inside
 * it. The slider's part list, selected part and progress fraction all come from the
 * ObviVexSliderDisplay passed in. The default colours fade from the theme's primary colour at the
 * top to transparent at the bottom.
 */
package app.stories.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.story3.ObviVexSliderDisplay
import app.galderia.PartsSlider
import app.galderia.rememberPartsSliderState
import ui.theme.AppTheme

@Composable
fun TalbeLorSlider(
    display: ObviVexSliderDisplay,
    height: Dp = 4.dp,
    contentPadding: PaddingValues = PaddingValues(
        start = AppTheme.dimens.spacing,
        top = AppTheme.dimens.spacing,
        end = AppTheme.dimens.spacing,
        bottom = AppTheme.dimens.spacing,
    ),
    barHeight: Dp = 100.dp,
    colors: List<Color> = listOf(
        AppTheme.colors.primary,
        Color.Transparent,
    ),
) {
    // The slider state is built from display.parts, while the selected index and fraction are
    // passed to PartsSlider separately on every composition.
    val state =
        rememberPartsSliderState(
            parts = display.parts,
        )
    // The band's height comes from barHeight, 100dp by default, which is separate from the
    // slider's own height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(barHeight)
            .background(Brush.verticalGradient(colors = colors)),
        contentAlignment = Alignment.Center,
    ) {
        // The padding is applied before fillMaxWidth and height, so the slider keeps its height
        // value and takes the band's width minus the horizontal padding.
        PartsSlider(
            state = state,
            selectedIndex = display.currentPart,
            fraction = display.currentPartProgress,
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxWidth()
                .height(height),
        )
    }
}
