package overviewnavigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.cookiebanner.overview.navigation.CookieBannerOverviewRoute

/**
 * Registers the destination under the type-safe CookieBannerOverviewRoute. The caller supplies the
 * screen, which receives its back stack entry.
 */
fun NavGraphBuilder.cookieBannerOverviewScreen(content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    composable<CookieBannerOverviewRoute> {
        content(it)
    }
}
