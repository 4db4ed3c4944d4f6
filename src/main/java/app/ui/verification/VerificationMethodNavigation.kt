/*
 * Registers a type-safe navigation destination for VerificationMethodRoute and passes the
 * animation scope and back-stack entry to the caller-supplied content.
 */
package app.ui.verification

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.verification.method.navigation.VerificationMethodRoute

fun NavGraphBuilder.verificationMethodScreen(content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    composable<VerificationMethodRoute> {
        content(this, it)
    }
}
