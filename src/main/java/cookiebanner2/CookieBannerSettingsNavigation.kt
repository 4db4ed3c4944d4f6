/*
 * Registers the cookie banner settings destination in a Compose navigation graph and navigates to
 * it, with both keyed on the type-safe CookieBannerSettingsRoute.
 */
package cookiebanner2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.cookiebanner.settings.navigation.CookieBannerSettingsRoute

/**
 * The caller supplies the screen body, which is passed the destination's NavBackStackEntry.
 */
fun NavGraphBuilder.addCookieBannerSettingsScreen(content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit){
    composable<CookieBannerSettingsRoute> {
        content(it)
    }
}

/**
 * A null navOptions uses the default navigation behaviour.
 */
fun NavController.navigateToCookieBannerSettings(navOptions: NavOptions? = null) = navigate(
    route = CookieBannerSettingsRoute.INSTANCE,
    navOptions = navOptions
)
