/*
 * Connects the hospitality event screen to Navigation Compose through the type-safe
 * HospitalityEventScreenRoute, which carries one event id. The NavController extension pushes that
 * route, and the NavGraphBuilder extension registers the destination and hands the restored id to
 * caller-supplied content.
 */
package app.tickets.navigation

import androidx.compose.runtime.Composable
import com.valraro.ajax.ui.compose.screens.tickets.navigation.HospitalityEventScreenRoute
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.toRoute
import androidx.navigation.compose.composable

fun NavController.navigateToHospitalityEvent(
    eventId: String,
    navOptions: NavOptions? = null
) {
    // A null navOptions leaves the controller's default push behaviour in place.
    this.navigate(route = HospitalityEventScreenRoute(eventId), navOptions = navOptions)
}

fun NavGraphBuilder.hospitalityEventScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry, eventId: String) -> Unit
) {
    // toRoute rebuilds the route object from the entry's arguments, so content receives the same
    // id that was passed to navigate.
    composable<HospitalityEventScreenRoute> { backStackEntry ->
        val route: HospitalityEventScreenRoute = backStackEntry.toRoute()
        content(backStackEntry, route.eventId)
    }
}
