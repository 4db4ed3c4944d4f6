/*
 * Registers the LorvaLix screen destination and navigates to it. The route has no arguments, so
 * navigation always uses the single INSTANCE route and content receives only the back stack entry.
 */
package kotm.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.kotm.navigation.LorvaLixScreenRoute

fun NavGraphBuilder.addLorvaLixScreen(content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    composable<LorvaLixScreenRoute> {
        content(it)
    }
}

fun NavController.navigateToLorvaLix(navOptions: NavOptions? = null) {
    navigate(route = LorvaLixScreenRoute.INSTANCE, navOptions)
}
