/*
 * Adds the verification-complete destination to a navigation graph, keyed by the
 * VerificationCompleteRoute type, and leaves all screen content to the lambda the caller supplies.
 */
package app.verification.complete2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.verification.complete.navigation.VerificationCompleteRoute

fun NavGraphBuilder.verificationCompleteScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // The destination's back stack entry is passed on, so the content can read route arguments.
    composable<VerificationCompleteRoute> {
        content(it)
    }
}
