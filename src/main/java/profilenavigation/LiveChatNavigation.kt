/*
 * Registers the live chat destination in a navigation graph and navigates to it, both keyed by the
 * LiveChatScreenRoute type.
 */
package profilenavigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.profile.navigation.LiveChatScreenRoute

fun NavGraphBuilder.addLiveChatScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    composable<LiveChatScreenRoute> {
        content(it)
    }
}

fun NavController.navigateToLiveChat(
    navOptions: NavOptions? = null
) {
    // Navigation finds the destination from the route object's type, so addLiveChatScreen must
    // have added it to the graph first; null navOptions keeps default behaviour.
    navigate(route = LiveChatScreenRoute.INSTANCE, navOptions = navOptions)
}
