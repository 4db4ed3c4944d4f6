/*
 * Hosts WebViewFragment inside Compose, passes the URL and webview type as fragment arguments, and
 * picks a background colour from the type.
 */
package app.tickets.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import app.ui.components.EdgeToEdgeSurface
import app.webview.WebViewFragment
import app.webview.SponsorType as WebViewType
import ui.theme.AppTheme

@Composable
fun InternalWebviewScreen(
    modifier: Modifier = Modifier,
    url: String,
    webViewType: WebViewType
) {
    // FAN_SHOP gets its own background colour, and every other type uses the theme background.
    val backgroundColor = if (webViewType == WebViewType.FAN_SHOP) {
        AppTheme.colors.evbeVelBackground
    } else {
        AppTheme.colors.background
    }
    EdgeToEdgeSurface(modifier = modifier, color = backgroundColor) {
        // The type is passed as its enum name, so FAN_SHOP arrives in the bundle as the string
        // "FAN_SHOP".
        val bundle = bundleOf("web_url" to url, "web_view_type" to webViewType.name)
        AndroidFragment<WebViewFragment>(arguments = bundle)
    }
}
