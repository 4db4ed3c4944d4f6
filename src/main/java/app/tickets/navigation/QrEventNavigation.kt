package app.tickets.navigation

import androidx.compose.runtime.Composable
import com.valraro.ajax.ui.compose.screens.tickets.navigation.QrEventScreenRoute
import e0.AnimatedContentScope
import e4.NavBackStackEntry
import e4.NavController
import e4.NavGraphBuilder
import e4.NavOptions
import e4.toRoute
import g4.composable

/**
 * Both ids are stored in the typed route. A null navOptions keeps the NavController's default
 * navigation behaviour.
 */
fun NavController.navigateToQrEvent(
    eventId: String,
    ticketId: String,
    navOptions: NavOptions? = null
) {
    this.navigate(route = QrEventScreenRoute(eventId, ticketId), navOptions = navOptions)
}

fun NavGraphBuilder.qrEventScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry, eventId: String, ticketId: String?) -> Unit
) {
    // content takes ticketId as nullable, although navigateToQrEvent always passes a non-null one;
    // toRoute restores both ids from the entry.
    composable<QrEventScreenRoute> { backStackEntry ->
        val route: QrEventScreenRoute = backStackEntry.toRoute()
        content(backStackEntry, route.eventId, route.ticketId)
    }
}
