/*
 * Typed navigation to the tour event screen. navigateToTourEvent pushes a TourEventScreenRoute
 * with the event id. tourEventGraph registers the destination, decodes the route from the
 * back-stack entry and passes the id to the caller's content.
 */
package app.tickets.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.valraro.ajax.ui.compose.screens.tickets.navigation.TourEventScreenRoute

fun NavController.navigateToTourEvent(
    eventId: String,
    navOptions: NavOptions? = null
) {
    // When navOptions is null, the controller's default behaviour for a new destination applies.
    this.navigate(route = TourEventScreenRoute(eventId), navOptions = navOptions)
}

fun NavGraphBuilder.tourEventGraph(
    content: @Composable AnimatedContentScope.(NavBackStackEntry, eventId: String) -> Unit
) {
    composable<TourEventScreenRoute> { backStackEntry ->
        val route: TourEventScreenRoute = backStackEntry.toRoute()
        content(backStackEntry, route.eventId)
    }
}
