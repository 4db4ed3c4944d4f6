/*
 * Pairs a navigation call with a graph registration for the profile account screen, both keyed by
 * the ProfileAccountScreenRoute type.
 */
package profilenavigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.profile.navigation.ProfileAccountScreenRoute

fun NavController.navigateToProfileAccount(
    navOptions: NavOptions? = null
) {
    navigate(route = ProfileAccountScreenRoute.INSTANCE, navOptions = navOptions)
}

fun NavGraphBuilder.addProfileAccountScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // The caller supplies the whole screen, which is given this destination's back stack entry and
    // runs with the transition's AnimatedContentScope as receiver.
    composable<ProfileAccountScreenRoute> {
        content(it)
    }
}
