/*
 * Adds the profile settings destination to a graph and navigates to it, both keyed by the
 * ProfileSettingsScreenRoute type.
 */
package profilenavigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.profile.navigation.ProfileSettingsScreenRoute

fun NavController.navigateToProfileSettings(
    navOptions: NavOptions? = null
) {
    navigate(route = ProfileSettingsScreenRoute.INSTANCE, navOptions = navOptions)
}

fun NavGraphBuilder.addProfileSettingsScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // The lambda's parameter is the back stack entry, forwarded unchanged so the caller's content
    // receives it with the animation scope as receiver.
    composable<ProfileSettingsScreenRoute> {
        content(it)
    }
}
