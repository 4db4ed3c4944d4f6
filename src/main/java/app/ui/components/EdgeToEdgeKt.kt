/*
 * Styles the hosting activity's system bars and lays out a full-screen Surface that keeps its
 * content clear of the status bar, the keyboard and, when darkIcons is true, the navigation bar.
 * EdgeToEdgeSurface calls EnableEdgeToEdgeEffect, whose SideEffect hands the colors to
 * applySystemBarStyle, which converts them to ARGB ints and calls applyEdgeToEdge on the activity.
 * If no activity is found, the bars are left as they are.
 */
package app.ui.components

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import app.util.applyEdgeToEdge
import app.util.findActivity
import app.util.applyOnlyIf
import ui.theme.AppTheme

@Composable
fun EdgeToEdgeSurface(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.background,
    contentColor: Color = AppTheme.colors.textPrimary,
    statusBarColor: Color = AppTheme.colors.accent,
    navigationBarColor: Color = AppTheme.colors.background,
    darkIcons: Boolean = true,
    content: @Composable () -> Unit,
) {
    EnableEdgeToEdgeEffect(
        statusBarColor = statusBarColor,
        navigationBarColor = navigationBarColor,
        darkIcons = darkIcons,
    )
    // Order matters here: statusBarColor fills the whole area first, status-bar padding then
    // shrinks the area, and navigationBarColor fills only the rest. This leaves the status bar
    // strip in statusBarColor. IME padding comes last, so it acts inside the earlier insets.
    val surfaceModifier = modifier
        .fillMaxSize()
        .background(statusBarColor)
        .windowInsetsPadding(WindowInsets.statusBars)
        .background(navigationBarColor)
        .applyOnlyIf(darkIcons) { applySurfaceModifier() }
        .imePadding()

    Surface(
        modifier = surfaceModifier,
        color = color,
        contentColor = contentColor,
        content = content,
    )
}

/**
 * Adds navigation-bar inset padding; it is used only when darkIcons is true.
 */
@Composable
private fun Modifier.applySurfaceModifier(): Modifier {
    return windowInsetsPadding(WindowInsets.navigationBars)
}

@Composable
fun EnableEdgeToEdgeEffect(
    statusBarColor: Color = AppTheme.colors.accent,
    navigationBarColor: Color = AppTheme.colors.background,
    darkIcons: Boolean = true,
) {
    // Despite its name, this holds the activity found from the current context, or null.
    val view = LocalContext.current.findActivity()

    // SideEffect runs after each successful composition, so the window is restyled with the latest
    // arguments and never during composition itself.
    SideEffect {
        applySystemBarStyle(view, statusBarColor, navigationBarColor, darkIcons)
    }
}

private fun applySystemBarStyle(
    activity: AppCompatActivity?,
    statusBarColor: Color,
    navigationBarColor: Color,
    darkIcons: Boolean,
) {
    // The one darkIcons flag drives both the light status-bar and the light navigation-bar
    // appearance.
    activity?.applyEdgeToEdge(
        statusBarLightColor = statusBarColor.toArgb(),
        navigationBarLightColor = navigationBarColor.toArgb(),
        isLightStatusBars = darkIcons,
        isLightNavigationBars = darkIcons,
    )
}
