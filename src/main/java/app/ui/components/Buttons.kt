/*
 * Provides themed button composables: a clickable back-arrow image and four text buttons that wrap
 * Material 3 Button or OutlinedButton. Each text button takes its shape, default padding and
 * colors from AppTheme, so restyling happens in one place. Callers supply only the text, an
 * optional modifier and an onClick lambda. None of these composables holds state: the click is
 * handed straight back to the caller.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation3.IconResources
import ui.theme.AppTheme

/* ------------------------------------------------- Back ------------------------------------------------ */

@Composable
fun ButtonBack(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The caller's modifier comes first and clickable is appended after it, so the tappable area
    // is whatever size that modifier gives the image.
    Image(
        painterResource(IconResources.backArrow),
        contentDescription = "Go Back",
        modifier = modifier
            .clickable { onClick() }
    )
}


/* ---------------------------------------------- Primary ------------------------------------------------ */

@Composable
fun ButtonPrimary(
    modifier: Modifier = Modifier,
    text: String,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = AppTheme.dimens.paddingHorizontal,
        vertical = AppTheme.dimens.paddingVertical
    ),
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Setting a nonzero minimum height before Button applies its own default minimum means
    // Material's default minimum is skipped. The height then follows contentPadding and the text
    // instead. When enabled is false, Material's disabled colors replace the two colors passed
    // here.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 1.dp),
        enabled = enabled,
        shape = AppTheme.shapes.button,
        colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.primary, contentColor = AppTheme.colors.onPrimary),
        contentPadding = contentPadding,
    ) {
        // The explicit fontWeight overrides whatever weight the typography.button style carries.
        Text(text = text, fontWeight = FontWeight.SemiBold, style = AppTheme.typography.button)
    }

}


/* --------------------------------------------- Secondary ----------------------------------------------- */

@Composable
fun ButtonSecondary(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Left,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = AppTheme.dimens.paddingHorizontal,
        vertical = AppTheme.dimens.paddingVertical
    ),
    iconContent: @Composable (RowScope.() -> Unit) = { },
    onClick: () -> Unit
) {
    // ButtonSecondary takes no enabled parameter, so it is always enabled. Its container color
    // comes from the custom palette rather than the Material color scheme.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 1.dp),
        shape = AppTheme.shapes.button,
        colors = ButtonDefaults.buttonColors(containerColor = AppTheme.customColorPalette.secondaryButton, contentColor = AppTheme.colors.onSecondary),
        contentPadding = contentPadding,
    ) {
        // Left alignment is the only case that both fills the width and starts at the edge. For
        // example, TextAlign.Center leaves the row wrapping its content, and the Button then
        // centers it.
        Row(
            // Left-aligned text stretches the row across the whole button
            modifier =
            if (textAlign == TextAlign.Left) {
                // fillMaxWidth fills only the width the Button allows, which is whatever the
                // caller's modifier constrains.
                Modifier.fillMaxWidth()
            } else Modifier
                ,
            horizontalArrangement = if (textAlign == TextAlign.Left) Arrangement.Start else Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text comes first, so any icon is placed after it on the same line.
            Text( text = text, textAlign = textAlign, style = AppTheme.typography.button)

            // By default iconContent is an empty lambda, so only the text is drawn.
            iconContent()
        }
    }

}

/* --------------------------------------------- Tertiary ------------------------------------------------ */

@Composable
fun ButtonTertiary(
    modifier: Modifier = Modifier,
    text: String,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = AppTheme.dimens.paddingHorizontal,
        vertical = AppTheme.dimens.paddingVertical
    ),
    border: BorderStroke? = null,
    onClick: () -> Unit
) {
    // When border is null, the button draws with no outline.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 1.dp),
        shape = AppTheme.shapes.button,
        colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.surface, contentColor = AppTheme.colors.onSurface),
        border = border,
        contentPadding = contentPadding
    ) {
        Text(text = text, fontWeight = FontWeight.SemiBold, style = AppTheme.typography.button)
    }

}


/* --------------------------------------------- Outlined ------------------------------------------------ */

@Composable
fun ButtonOutline(
    modifier: Modifier = Modifier,
    text: String,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = AppTheme.dimens.paddingHorizontal,
        vertical = AppTheme.dimens.paddingVertical
    ),
    color: Color = AppTheme.colors.surface,
    border: BorderStroke = BorderStroke(2.dp, AppTheme.colors.surface),
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The container is transparent, and the color parameter sets the text color. Both the default
    // text color and the default border use the surface color.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 1.dp),
        enabled = enabled,
        shape = AppTheme.shapes.button,
        colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent, contentColor = color),
        border = border,
        contentPadding = contentPadding
    ) {
        // The text takes its color from the content color set through the color parameter, not
        // from the style.
        Text(text = text, fontWeight = FontWeight.SemiBold, style = AppTheme.typography.button)
    }

}
