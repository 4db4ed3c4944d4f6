/*
 * Sums horizontal or vertical padding; horizontal sides are resolved left-to-right, so start maps
 * to left.
 */
package app.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.LayoutDirection

fun PaddingValues.getHorizontalPadding() = calculateLeftPadding(LayoutDirection.Ltr) +
    calculateRightPadding(LayoutDirection.Ltr)

fun PaddingValues.getVerticalPadding() = calculateTopPadding() + calculateBottomPadding()
