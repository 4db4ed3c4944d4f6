/*
 * Holds a composable lambda for a navigation destination; it ignores the NavBackStackEntry and
 * renders InternalWebviewScreen with the URL and SponsorType it is given.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.tickets.content.InternalWebviewScreen
import app.webview.SponsorType

internal object InternalWebviewComposables {
    val internalWebviewContent: @Composable AnimatedContentScope.(
        NavBackStackEntry,
        String,
        SponsorType,
    ) -> Unit = { _, url, webViewType ->
        InternalWebviewScreen(url = url, webViewType = webViewType)
    }
}
