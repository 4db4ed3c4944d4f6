package app.tickets.navigation

import androidx.compose.runtime.Composable
import com.valraro.ajax.ui.compose.screens.tickets.navigation.ResellEventScreenRoute
import e0.AnimatedContentScope
import e4.NavBackStackEntry
import e4.NavController
import e4.NavGraphBuilder
import e4.NavOptions
import e4.toRoute
import g4.composable

/**
 * A null navOptions keeps default behaviour. The eventId is carried in the typed route and read
 * back by the destination.
 */
fun NavController.navigateToResellEvent(
    eventId: String,
    navOptions: NavOptions? = null
) {
    this.navigate(route = ResellEventScreenRoute(eventId), navOptions = navOptions)
}

fun NavGraphBuilder.resellEventScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry, eventId: String) -> Unit
) {
    // This destination is keyed by ResellEventScreenRoute, which must match the type passed to
    // navigateToResellEvent for navigation to resolve.
    composable<ResellEventScreenRoute> { backStackEntry ->
        val route: ResellEventScreenRoute = backStackEntry.toRoute()
        content(backStackEntry, route.eventId)
    }
}
