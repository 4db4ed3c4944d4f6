/*
 * Registers the tickets main screen's destination under its typed route. The route has no
 * arguments to read, so content receives only the back-stack entry.
 */
package app.tickets.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.tickets.navigation.TicketMainScreenRoute

fun NavGraphBuilder.ticketMainGraph(content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    composable<TicketMainScreenRoute> {
        content(it)
    }
}
