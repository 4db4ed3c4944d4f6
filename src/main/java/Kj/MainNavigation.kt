/*
 * Registers the main screen in a navigation graph and provides a way to navigate to it. The main
 * destination slides out when a story detail destination is pushed on top of it, and slides back
 * in when that destination is popped. Any other neighbouring destination gets null, which leaves
 * the transition to the enclosing NavHost. navigateToMain builds the typed MainScreenRoute from
 * its arguments.
 */
package Kj

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import Fk.slideInFromStart as popExitTransition
import Fk.slideOutToStart
import app.util.containsClassName
import com.valraro.ajax.ui.compose.screens.main.navigation.MainScreenRoute
import com.valraro.ajax.ui.compose.screens.stories.navigation.StoryDetailRoute

fun NavGraphBuilder.mainScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // popExitTransition falls back to the exit transition
    composable<MainScreenRoute>(
        exitTransition = {
            mainExit()
        },
        popEnterTransition = {
            mainEnter()
        },
    ) {
        // Passes the composable's AnimatedContentScope receiver along with the back stack entry,
        // so callers can run animations scoped to this destination.
        content(this, it)
    }
}

/**
 * On a pop, initialState is the destination being left, so returning from a StoryDetailRoute uses
 * the transition imported as popExitTransition.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.mainEnter(): EnterTransition? =
    if (initialState.destination.containsClassName(StoryDetailRoute::class)) {
        popExitTransition()
    } else {
        null
    }

/**
 * targetState is the destination being opened, so only pushing a StoryDetailRoute makes the main
 * screen slide out.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.mainExit(): ExitTransition? =
    if (targetState.destination.containsClassName(StoryDetailRoute::class)) {
        slideOutToStart()
    } else {
        null
    }

/**
 * openSubTabIndex and customUrl default to null, and a null navOptions uses the NavController's
 * default options.
 */
fun NavController.navigateToMain(
    openTabIndex: Int,
    openSubTabIndex: Int? = null,
    customUrl: String? = null,
    navOptions: NavOptions? = null,
) =
    navigate(MainScreenRoute(openTabIndex, openSubTabIndex, customUrl), navOptions)
