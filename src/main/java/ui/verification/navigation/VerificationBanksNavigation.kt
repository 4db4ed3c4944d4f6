/*
 * Navigation helpers for the verification banks screen: one navigates to the typed route, and the
 * other registers that route in a navigation graph.
 */
package ui.verification.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.verification.bankoverview.navigation.VerificationBanksRoute

fun NavController.navigateToVerificationBanks(
    transactionId: String? = null,
    navOptions: NavOptions? = null
) {
    // A null transactionId is carried inside the route object.
    navigate(VerificationBanksRoute(transactionId), navOptions)
}

fun NavGraphBuilder.verificationBanksScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // The caller receives the back stack entry, from which it can read the route's arguments.
    composable<VerificationBanksRoute> { backStackEntry ->
        content(backStackEntry)
    }
}
