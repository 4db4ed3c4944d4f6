/*
 * Two extension functions link the verification-in-review screen into navigation. One navigates to
 * its route with optional NavOptions, and the other registers the composable content for that
 * route in the graph.
 */
package app.verification.review

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.verification.review.navigation.VerificationInReviewRoute

fun NavController.addVerificationInReviewRoute(
    navOptions: NavOptions?,
) {
    this.navigate(VerificationInReviewRoute.INSTANCE, navOptions = navOptions)
}

fun NavGraphBuilder.verificationInReviewScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // Registration is keyed by the route type, so navigating to this route works only after the
    // route has been added to the graph.
    composable<VerificationInReviewRoute> { content(it) }
}
