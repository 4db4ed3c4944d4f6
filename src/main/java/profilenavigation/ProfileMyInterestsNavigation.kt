/*
 * Registers the my-interests screen in a navigation graph and offers a NavController shortcut that
 * reaches it by its route type.
 */
package profilenavigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.profile.navigation.ProfileMyInterestsScreenRoute

fun NavController.navigateToProfileMyInterests(
    navOptions: NavOptions? = null
) {
    // Callers can pass navOptions to set launch behaviour such as popUpTo or singleTop, while the
    // default null uses plain navigation onto the back stack.
    navigate(
        route = ProfileMyInterestsScreenRoute.INSTANCE,
        navOptions = navOptions
    )
}

fun NavGraphBuilder.addProfileMyInterestsScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    composable<ProfileMyInterestsScreenRoute> {
        content(it)
    }
}
