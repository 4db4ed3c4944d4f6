/*
 * Provides one extension that navigates to the verification host route, optionally carrying an
 * idin transaction id, and one that registers the composable destination for that route.
 */
package app.verification.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.verification.root.navigation.VerificationNavHostRoute

fun NavController.addVerificationRoute(
    idinTransactionId: String? = null,
    navOptions: NavOptions? = null,
) {
    this.navigate(
        VerificationNavHostRoute(idinTransactionId = idinTransactionId),
        navOptions = navOptions,
    )
}

fun NavGraphBuilder.addVerificationRootScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // The route type parameter makes this a type-safe destination, and the caller's content
    // receives the back stack entry.
    composable<VerificationNavHostRoute> { entry ->
        content(entry)
    }
}
