/*
 * Renders a text label on a solid background, taking its style, weight and colours from the app
 * theme by default; the padding comes from one PaddingValues, split into vertical and horizontal
 * parts.
 */
package app.ui.label

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.util.getHorizontalPadding
import ui.theme.AppTheme

@Composable
fun AjaxLabel(
    modifier: Modifier = Modifier,
    text: String,
    paddingValues: PaddingValues = PaddingValues(Dp(0f)),
    textStyle: TextStyle = AppTheme.typography.label,
    fontWeight: FontWeight = FontWeight.Medium,
    backgroundColor: Color = AppTheme.colors.backgroundVariant,
    textColor: Color = AppTheme.colors.text,
) {
    // Background comes before padding in the modifier chain, so the colour fills the padded area;
    // the top gets an extra 1.5 dp, so a 4 dp top becomes 5.5 dp, while the horizontal padding
    // comes from getHorizontalPadding.
    Text(
        text = text,
        modifier = modifier
            .background(backgroundColor)
            .padding(
                top = paddingValues.calculateTopPadding() + Dp(1.5f),
                bottom = paddingValues.calculateBottomPadding(),
            )
            .padding(horizontal = paddingValues.getHorizontalPadding()),
        color = textColor,
        style = textStyle.copy(fontWeight = fontWeight),
    )
}
