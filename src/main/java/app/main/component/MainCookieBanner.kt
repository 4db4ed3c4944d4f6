/*
 * Shows the cookie banner popup inside an edge-to-edge surface and animates it in and out whenever
 * visible changes. Both callbacks go straight to CookieBannerPopupScreen, so the caller handles
 * dismissal and in-app webview navigation.
 */
package app.main.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.EdgeToEdgeSurface
import app.webview.SponsorType as WebViewType
import cookiebanner.CookieBannerPopupScreen

@Composable
fun MainCookieBanner(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onNavigateToInternalWebview: (String, WebViewType) -> Unit,
) {
    AnimatedVisibility(visible, modifier) {
        EdgeToEdgeSurface {
            CookieBannerPopupScreen(
                onDismissRequest = onDismissRequest,
                onNavigateToInternalWebview = onNavigateToInternalWebview
            )
        }
    }
}
