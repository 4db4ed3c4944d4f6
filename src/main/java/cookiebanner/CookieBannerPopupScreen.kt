/*
 * Shows the cookie banner as a small flow of its own: a local NavHost holds an overview screen and
 * a settings screen, and starts on whichever one showOverview picks. The overview pushes settings
 * onto the local stack, and both screens get the caller's dismiss and internal-webview callbacks.
 * invokeDismissOnBack decides what back does: it either walks the local stack or closes the whole
 * banner.
 */
package cookiebanner

import androidx.activity.compose.BackHandler
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valraro.ajax.ui.compose.screens.cookiebanner.overview.navigation.CookieBannerOverviewRoute
import com.valraro.ajax.ui.compose.screens.cookiebanner.settings.navigation.CookieBannerSettingsRoute
import consent.banner.CookieBannerOverviewScreen
import overviewnavigation.cookieBannerOverviewScreen
import app.consent.CookieBannerSettingsScreen
import app.webview.SponsorType
import cookiebanner2.addCookieBannerSettingsScreen
import cookiebanner2.navigateToCookieBannerSettings

/**
 * Shows the cookie banner overview or settings screen inside its own navigation host.
 */
@Composable
fun CookieBannerPopupScreen(
    modifier: Modifier = Modifier,
    showOverview: Boolean = true,
    invokeDismissOnBack: Boolean = false,
    onDismissRequest: () -> Unit,
    onNavigateToInternalWebview: (String, SponsorType) -> Unit
) {
    // Remembered so the banner's back stack survives recomposition; it is kept apart from any
    // navigation the caller uses.
    val navController = rememberNavController()

    if (!invokeDismissOnBack) {
        // back pops the banner's own back stack
        BackHandler {
            // On the start screen there is no previous entry, so back is swallowed and the banner
            // stays open.
            if (navController.previousBackStackEntry != null) {
                navController.popBackStack()
            }
        }
    } else {
        BackHandler {
            // Dismisses from any depth, so back on a settings screen reached from the overview
            // closes the banner instead of returning to the overview.
            onDismissRequest()
        }
    }

    // Going forward slides the new screen in from the right and the old one out to the left, and
    // going back mirrors this; at 400 px wide, an entering settings screen starts at x = 400.
    Surface(
        modifier = modifier.fillMaxSize()
    ) {
        // Define a NavHost to manage navigation within the cookie banner screens
        NavHost(
            navController = navController,
            startDestination = if (showOverview) CookieBannerOverviewRoute.INSTANCE else CookieBannerSettingsRoute.INSTANCE,
            modifier = Modifier.fillMaxSize(),
            enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
            exitTransition = { slideOutHorizontally(targetOffsetX = { -it }) },
            popEnterTransition = { slideInHorizontally(initialOffsetX = { -it }) },
            popExitTransition = { slideOutHorizontally(targetOffsetX = { it }) }
        ) {
            cookieBannerOverviewScreen {
                CookieBannerOverviewScreen(
                    onDismissRequest = onDismissRequest,
                    onNavigateToInternalWebview = onNavigateToInternalWebview,
                    onNavigateToCookieBannerSettings = {
                        navController.navigateToCookieBannerSettings()
                    },
                )
            }
            addCookieBannerSettingsScreen {
                CookieBannerSettingsScreen(
                    onDismissRequest = onDismissRequest,
                    onNavigateToInternalWebview = onNavigateToInternalWebview
                )
            }
        }
    }
}
