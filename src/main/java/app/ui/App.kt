/*
 * Builds the root composable by wrapping navigation in the theme and a grey surface. The optional
 * deeplink and the four callbacks pass unchanged to AppNavigation, which decides where each of
 * them is used.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraro.ajax.ui.compose.app.navigation.AppNavigation
import com.valraro.ajax.ui.compose.app.navigation.AppNavigationDeeplink
import ui.theme.AppTheme as AjaxTheme

@Composable
fun App(
    modifier: Modifier = Modifier,
    deeplink: AppNavigationDeeplink?,
    onNavigateToExternalBrowser: (String) -> Unit,
    onNavigateToLogin: () -> Unit,
    onStartResetPasswordFlow: () -> Unit,
    onStartShareIntent: (String) -> Unit,
) {
    AjaxTheme {
        Surface(
            color = AjaxTheme.colors.backgroundGrey,
        ) {
            // The caller's modifier is extended with fillMaxSize, so the navigation area fills the
            // surface whatever modifier is passed in.
            AppNavigation(
                modifier = modifier.fillMaxSize(),
                deeplink = deeplink,
                onNavigateToExternalBrowser = onNavigateToExternalBrowser,
                onNavigateToLogin = onNavigateToLogin,
                onStartResetPasswordFlow = onStartResetPasswordFlow,
                onStartShareIntent = onStartShareIntent,
            )
        }
    }
}
