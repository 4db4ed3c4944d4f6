package ui.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Whether the colour is dark: its relative luminance is below one half.
 */
fun Color.isDarkColor(): Boolean = luminance() < 0.5f
