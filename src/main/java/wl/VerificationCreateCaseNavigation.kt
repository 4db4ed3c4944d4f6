/*
 * Extension functions that navigate to the verification create-case screen and register it in a
 * Compose navigation graph, using VerificationCreateCaseRoute both as the navigation target and as
 * the type-safe destination key.
 */
package wl

import androidx.compose.runtime.Composable
import com.valraro.ajax.ui.compose.screens.verification.createcase.navigation.VerificationCreateCaseRoute
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

fun NavController.navigateToVerificationCreateCase(
    navOptions: NavOptions? = null,
) {
    this.navigate(route = VerificationCreateCaseRoute.INSTANCE, navOptions = navOptions)
}

fun NavGraphBuilder.addVerificationCreateCaseDestination(
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // The caller's content receives this destination's back stack entry.
    composable<VerificationCreateCaseRoute> {
        content(it)
    }
}
