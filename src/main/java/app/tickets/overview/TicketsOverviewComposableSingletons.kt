/*
 * Exposes one stored composable lambda. It ignores its back stack entry and shows
 * InternalWebviewScreen for the given URL and SponsorType inside a themed EdgeToEdgeSurface.
 */
package app.tickets.overview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.tickets.content.InternalWebviewScreen
import app.ui.components.EdgeToEdgeSurface
import app.webview.SponsorType
import ui.theme.AppTheme

/**
 * Content of the internal webview destination of the tickets overview.
 */
object TicketsOverviewComposableSingletons {

    /**
     * As a property of an object, this lambda is created once, and the same instance is reused by
     * every caller.
     */
    val internalWebviewContent: @Composable AnimatedContentScope.(NavBackStackEntry, String, SponsorType) -> Unit =
        { _, url, webViewType ->
            EdgeToEdgeSurface(
                backgroundColor = AppTheme.colors.surface,
            ) {
                InternalWebviewScreen(url = url, webViewType = webViewType)
            }
        }
}
