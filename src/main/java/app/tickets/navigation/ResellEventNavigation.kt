/*
 * Handles navigation to the resell event screen. navigateToResellEvent pushes
 * ResellEventScreenRoute with an event id, and resellEventScreen registers that route type in the
 * graph and passes the id, taken back out of the entry, to the caller's composable.
 */
package app.tickets.navigation

import androidx.compose.runtime.Composable
import com.valraro.ajax.ui.compose.screens.tickets.navigation.ResellEventScreenRoute
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.toRoute
import androidx.navigation.compose.composable

fun NavController.navigateToResellEvent(
    eventId: String,
    navOptions: NavOptions? = null
) {
    // The default null navOptions applies no extra options such as popping or single-top.
    this.navigate(route = ResellEventScreenRoute(eventId), navOptions = navOptions)
}

fun NavGraphBuilder.resellEventScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry, eventId: String) -> Unit
) {
    // The route type alone identifies this destination. toRoute then restores its eventId from the
    // entry's saved arguments.
    composable<ResellEventScreenRoute> { backStackEntry ->
        val route: ResellEventScreenRoute = backStackEntry.toRoute()
        content(backStackEntry, route.eventId)
    }
}
