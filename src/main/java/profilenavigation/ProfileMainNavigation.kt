/*
 * Navigates to and registers the profile main screen, whose route, unlike the other profile routes
 * here, carries a value.
 */
package profilenavigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.profile.navigation.ProfileMainScreenRoute

fun NavController.navigateToProfileMain(
    openQrDialog: Boolean = false,
    navOptions: NavOptions? = null
) {
    // The flag becomes part of the route, so the screen can read it back from its back stack
    // entry; for example, navigateToProfileMain(true) builds ProfileMainScreenRoute(true).
    navigate(route = ProfileMainScreenRoute(openQrDialog), navOptions = navOptions)
}

fun NavGraphBuilder.addProfileMainScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    composable<ProfileMainScreenRoute> {
        content(it)
    }
}
