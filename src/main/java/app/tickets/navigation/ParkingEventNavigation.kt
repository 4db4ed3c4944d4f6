/*
 * Gives the parking event screen a typed navigation entry: ParkingEventScreenRoute carries the
 * event id. One extension pushes the route onto a NavController, and the other registers it in the
 * graph and calls the content lambda with the entry and the decoded id.
 */
package app.tickets.navigation

import androidx.compose.runtime.Composable
import com.valraro.ajax.ui.compose.screens.tickets.navigation.ParkingEventScreenRoute
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.toRoute
import androidx.navigation.compose.composable

fun NavController.navigateToParkingEvent(
    eventId: String,
    navOptions: NavOptions? = null
) {
    // Passing null for navOptions keeps the default navigation behaviour.
    this.navigate(route = ParkingEventScreenRoute(eventId), navOptions = navOptions)
}

fun NavGraphBuilder.parkingEventScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry, eventId: String) -> Unit
) {
    // The back stack entry is passed through as well as the id, so the content can use it for
    // entry-scoped state.
    composable<ParkingEventScreenRoute> { backStackEntry ->
        val route: ParkingEventScreenRoute = backStackEntry.toRoute()
        content(backStackEntry, route.eventId)
    }
}
