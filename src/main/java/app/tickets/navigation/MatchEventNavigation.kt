/*
 * Routes to the match event screen using MatchEventScreenRoute, which holds a single event id.
 * navigateToMatchEvent puts that route on the back stack, and matchEventScreen declares the
 * destination and gives the id, read back from the entry, to the supplied composable.
 */
package app.tickets.navigation

import androidx.compose.runtime.Composable
import com.valraro.ajax.ui.compose.screens.tickets.navigation.MatchEventScreenRoute
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.toRoute
import androidx.navigation.compose.composable

fun NavController.navigateToMatchEvent(
    eventId: String,
    navOptions: NavOptions? = null
) {
    // When navOptions is null, the navigation uses default options.
    this.navigate(route = MatchEventScreenRoute(eventId), navOptions = navOptions)
}

fun NavGraphBuilder.matchEventScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry, eventId: String) -> Unit
) {
    // The id is decoded from the back stack entry each time this destination is composed, not held
    // elsewhere.
    composable<MatchEventScreenRoute> { backStackEntry ->
        val route: MatchEventScreenRoute = backStackEntry.toRoute()
        content(backStackEntry, route.eventId)
    }
}
