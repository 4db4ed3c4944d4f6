/*
 * Registers the internal webview destination and navigates to it. The URL is percent-encoded and
 * the sponsor type is passed by enum name when navigating, and both are turned back into their
 * original forms before the screen content receives them.
 */
package ui.webview.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.webview.SponsorType
import com.valraro.ajax.ui.compose.screens.web.navigation.InternalWebviewScreenRoute

fun NavGraphBuilder.addInternalWebviewScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry, String, SponsorType) -> Unit,
) {

    composable<InternalWebviewScreenRoute> { backStackEntry ->
        val route = backStackEntry.toRoute<InternalWebviewScreenRoute>()
        val webUrl = Uri.decode(route.webUrl)
        // valueOf throws IllegalArgumentException for a string that names no SponsorType constant;
        // navigateToInternalWebview passes the enum's name, so it round-trips.
        val webViewType = SponsorType.valueOf(route.webViewType)

        content(backStackEntry, webUrl, webViewType)
    }
}

/**
 * Encodes [webUrl] to guard against unsafe characters in web urls.
 */
fun NavController.navigateToInternalWebview(
    webUrl: String,
    webViewType: SponsorType,
    navOptions: NavOptions? = null,
) {
    // Must stay paired with Uri.decode in addInternalWebviewScreen, since the route stores only
    // the encoded form.
    val encodedWebUrl = Uri.encode(webUrl)
    val webViewType = webViewType.name
    navigate(
        route = InternalWebviewScreenRoute(webUrl = encodedWebUrl, webViewType = webViewType),
        navOptions = navOptions,
    )
}
