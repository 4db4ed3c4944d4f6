/*
 * Builds an input field's colour set from the current AppTheme, taking some colours from its base
 * colours and others from its custom palette.
 */
package app.ui.field

import androidx.compose.runtime.Composable
import ui.theme.AppTheme

/**
 * The theme's colours for an input field.
 */
object InputFieldDefaults {
    /**
     * Composable because it reads AppTheme during composition, so the colours follow whichever
     * theme encloses the call.
     */
    @Composable
    fun copyDefaults(): InputFieldColors = InputFieldColors(
        textColor = AppTheme.colors.textPrimary,
        backgroundColor = AppTheme.customColorPalette.fieldBackground,
        hintColor = AppTheme.colors.textSecondary,
        cursorColor = AppTheme.colors.cursor,
        errorColor = AppTheme.colors.error,
        warningColor = AppTheme.customColorPalette.warning,
        borderColor = AppTheme.colors.border,
        focusedBorderColor = AppTheme.customColorPalette.inputFocusedBorder,
    )
}
