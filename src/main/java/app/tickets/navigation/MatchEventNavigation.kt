package app.tickets.navigation

import androidx.compose.runtime.Composable
import com.valraro.ajax.ui.compose.screens.tickets.navigation.MatchEventScreenRoute
import e0.AnimatedContentScope
import e4.NavBackStackEntry
import e4.NavController
import e4.NavGraphBuilder
import e4.NavOptions
import e4.toRoute
import g4.composable

/**
 * A null navOptions keeps default behaviour. The eventId is carried in the typed route rather than
 * a string path.
 */
fun NavController.navigateToMatchEvent(
    eventId: String,
    navOptions: NavOptions? = null
) {
    this.navigate(route = MatchEventScreenRoute(eventId), navOptions = navOptions)
}

fun NavGraphBuilder.matchEventScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry, eventId: String) -> Unit
) {
    // toRoute rebuilds the MatchEventScreenRoute from the entry's arguments, so content receives
    // the same eventId given to navigate.
    composable<MatchEventScreenRoute> { backStackEntry ->
        val route: MatchEventScreenRoute = backStackEntry.toRoute()
        content(backStackEntry, route.eventId)
    }
}
