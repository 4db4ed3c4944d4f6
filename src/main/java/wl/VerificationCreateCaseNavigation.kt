package wl

import androidx.compose.runtime.Composable
import com.valraro.ajax.ui.compose.screens.verification.createcase.navigation.VerificationCreateCaseRoute
import e0.AnimatedContentScope
import e4.NavBackStackEntry
import e4.NavController
import e4.NavGraphBuilder
import e4.NavOptions
import g4.composable

fun NavController.navigateToVerificationCreateCase(
    navOptions: NavOptions? = null,
) {
    this.navigate(route = VerificationCreateCaseRoute, navOptions = navOptions)
}

fun NavGraphBuilder.addVerificationCreateCaseDestination(
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // Registered by route type, so navigateToVerificationCreateCase must pass this same route for
    // the destination to be found.
    composable<VerificationCreateCaseRoute> {
        content(it)
    }
}
