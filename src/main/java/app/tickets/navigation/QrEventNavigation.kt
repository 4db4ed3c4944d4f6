/*
 * Wires the QR event screen into navigation with QrEventScreenRoute, the only route here that
 * carries two values, an event id and a ticket id. The navigate helper needs both ids, and the
 * destination passes both to its content in the same order.
 */
package app.tickets.navigation

import androidx.compose.runtime.Composable
import com.valraro.ajax.ui.compose.screens.tickets.navigation.QrEventScreenRoute
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.toRoute
import androidx.navigation.compose.composable

fun NavController.navigateToQrEvent(
    eventId: String,
    ticketId: String,
    navOptions: NavOptions? = null
) {
    // The argument order is event id then ticket id. Swapping the two strings still compiles,
    // because both are String.
    this.navigate(route = QrEventScreenRoute(eventId, ticketId), navOptions = navOptions)
}

fun NavGraphBuilder.qrEventScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry, eventId: String, ticketId: String) -> Unit
) {
    // toRoute restores both ids from the entry.
    composable<QrEventScreenRoute> { backStackEntry ->
        val route: QrEventScreenRoute = backStackEntry.toRoute()
        // The ids are forwarded in the same order as the lambda's parameters declare them.
        content(backStackEntry, route.eventId, route.ticketId)
    }
}
