package app.verification.renbedex

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.valraro.ajax.ui.compose.screens.verification.misnapoverview.navigation.RenbedexScreenRoute

/**
 * A null navOptions navigates with the controller's default options.
 */
fun NavController.addVerificationRenbedexScreen(
    navOptions: NavOptions? = null,
) {
    this.navigate(RenbedexScreenRoute.INSTANCE, navOptions)
}

fun NavGraphBuilder.verificationRenbedexScreen(
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // The destination is keyed by the RenbedexScreenRoute type, and the caller's lambda supplies all
    // of the screen's content.
    composable<RenbedexScreenRoute> { entry ->
        content(entry)
    }
}
