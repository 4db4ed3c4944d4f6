/*
 * Typed navigation to the share-ticket screen. navigateToTicketEvent pushes a
 * ShareTicketScreenRoute carrying a ticket id. shareTicketGraph registers that route's
 * destination, decodes the route from the back-stack entry and hands the id to the caller's
 * content.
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
import com.valraro.ajax.ui.compose.screens.tickets.navigation.ShareTicketScreenRoute

fun NavController.navigateToTicketEvent(
    ticketId: String,
    navOptions: NavOptions? = null
) {
    this.navigate(route = ShareTicketScreenRoute(ticketId), navOptions = navOptions)
}

fun NavGraphBuilder.shareTicketGraph(
    content: @Composable AnimatedContentScope.(NavBackStackEntry, ticketId: String) -> Unit
) {
    composable<ShareTicketScreenRoute> { backStackEntry ->
        val route: ShareTicketScreenRoute = backStackEntry.toRoute()
        // The back-stack entry is passed on as well, so content can scope state to this
        // destination.
        content(backStackEntry, route.ticketId)
    }
}
