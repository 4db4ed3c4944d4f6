/*
 * Typed navigation to the voucher screen. navigateToVoucher pushes a VoucherScreenRoute with the
 * voucher id. voucherGraph registers the destination, decodes the route from the back-stack entry
 * and passes the id to the caller's content.
 */
package app.tickets.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.valraro.ajax.ui.compose.screens.tickets.navigation.VoucherScreenRoute

fun NavController.navigateToVoucher(
    voucherId: String,
    navOptions: NavOptions? = null
) {
    // Each call adds a new back-stack entry unless navOptions, such as single-top, says otherwise.
    this.navigate(route = VoucherScreenRoute(voucherId), navOptions = navOptions)
}

fun NavGraphBuilder.voucherGraph(
    content: @Composable AnimatedContentScope.(NavBackStackEntry, voucherId: String) -> Unit
) {
    composable<VoucherScreenRoute> { backStackEntry ->
        val route: VoucherScreenRoute = backStackEntry.toRoute()
        content(backStackEntry, route.voucherId)
    }
}
