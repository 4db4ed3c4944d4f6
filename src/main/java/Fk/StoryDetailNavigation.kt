package Fk

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.stories.navigation.StoryDetailRoute

/**
 * Navigation extensions for Story Detail screen
 * Provides type-safe navigation to story details
 */

fun NavController.navigateToStoryDetail(
    currentStoryId: String,
    allStoryIds: List<String>,
    navOptions: NavOptions? = null,
) {
    // The current id and the full id list travel together in the typed route.
    val route =
        StoryDetailRoute(
            currentStoryId = currentStoryId,
            allStoryIds = allStoryIds,
        )

    navigate(route, navOptions)
}

// Slide animation spec lasting 500 ms plus the given extra milliseconds
private fun <T> delay(delay: Int = 0): TweenSpec<T> = tween(durationMillis = delay + 500)

/**
 * Only the enter and pop-exit transitions are set here; the rest fall back to the NavHost
 * defaults.
 */
fun NavGraphBuilder.storyDetailGraph(content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    // Opening slides in from the right edge over 500 ms; going back slides out to the right over
    // 600 ms, since delay(100) adds 100 ms.
    composable<StoryDetailRoute>(enterTransition = { enterSlide() }, popExitTransition = { exitSlideTween() }) { backStackEntry ->
        content(backStackEntry)
    }
}

// Slide In Transition (from right to left)
private fun enterSlide() = slideInHorizontally(delay()) { it }

// Slide in from half a width on the left
fun slideInFromStart(): EnterTransition = slideInHorizontally(delay()) { -it / 2 }

// Slide out by half a width to the left
fun slideOutToStart(): ExitTransition = slideOutHorizontally(delay()) { -it / 2 }

// Slide Out Transition for back navigation (from left to right)
private fun exitSlideTween() = slideOutHorizontally(delay(100)) { it }
