/*
 * Renders a promotional card: a cropped background image sits behind a centered title, description
 * and full-width button, and a button click hands display.url to the caller. The content Column
 * reports its measured pixel size through onGloballyPositioned. That size is converted to dp with
 * the supplied density and written into state that the Image reads, so the image follows the
 * height of the text rather than its own.
 */
package app.tickets.view

import com.valraro.ajax.R
import app.tickets.display.BusinessPortalDisplay
import app.ui.components.ButtonTertiary
import app.ui.effects.BackgroundEffect
import app.ui.effects.backgroundEffect
import app.ui.effects.rememberBackgroundEffect
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import ui.theme.AppTheme

@Composable
fun BusinessPortal(
    modifier: Modifier = Modifier,
    display: BusinessPortalDisplay,
    effect: BackgroundEffect = rememberBackgroundEffect(),
    density: Density = LocalDensity.current,
    onBusinessPortalClicked: (url: String) -> Unit
) {
    // Measured size of the content column; the background image is sized to match it.
    var selection by remember { mutableStateOf(DpSize.Zero) }

    // Box draws its children in order, so the Image is painted first and the Column is laid over
    // it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // On the first composition the size is DpSize.Zero, so the image takes no space until the
        // Column has been measured; the state change then recomposes it at the real size. With a
        // null contentDescription the image is treated as decorative.
        Image(
            painter = painterResource(id = R.drawable.business_portal_background),
            contentDescription = null,
            modifier = Modifier
                .size(selection)
                .background(AppTheme.colors.imageBackground)
                .backgroundEffect(effect),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onGloballyPositioned { coordinates ->
                    with(density) {
                        selection = DpSize(
                            coordinates.size.width.toDp(),
                            coordinates.size.height.toDp()
                        )
                    }
                }
                .padding(AppTheme.dimens.spacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both texts use the textOnImage color because they are drawn on top of the image.
            Text(
                text = display.title,
                color = AppTheme.customColorPalette.textOnImage,
                style = AppTheme.typography.title
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))
            Text(
                text = display.description,
                color = AppTheme.customColorPalette.textOnImage,
                style = AppTheme.typography.body
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))
            // The button does not open the URL itself; it only passes display.url to
            // onBusinessPortalClicked.
            ButtonTertiary(
                modifier = Modifier.fillMaxWidth(),
                text = display.buttonText,
                contentPadding = PaddingValues(AppTheme.dimens.buttonPadding),
                onClick = {
                    onBusinessPortalClicked(display.url)
                }
            )
        }
    }
}
