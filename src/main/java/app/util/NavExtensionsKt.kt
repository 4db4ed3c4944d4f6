/*
 * Builds navigation options with shared animations, and navigates only while the fragment is still
 * the current destination. isCurrentDestination remembers the first destination id it sees in a
 * view tag, and navigateSafely checks it before navigating, logging an illegal argument instead of
 * throwing it.
 */
package app.util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import logging.Logger
import app.navigation3.NavAnimations
import app.navigation3.ViewIds

/**
 * Uses the same animations as defaultNavOptions and also pops the back stack up to popUpToId,
 * removing that entry too when inclusive is true.
 */
fun Fragment.navOptions(@IdRes popUpToId: Int, inclusive: Boolean): NavOptions = NavOptions.Builder()
    .setPopUpTo(popUpToId, inclusive)
    .setEnterAnim(NavAnimations.enterAnim)
    .setExitAnim(NavAnimations.exitAnim)
    .setPopEnterAnim(NavAnimations.popEnterAnim)
    .setPopExitAnim(NavAnimations.popExitAnim)
    .build()

fun Fragment.defaultNavOptions(): NavOptions = NavOptions.Builder()
    .setEnterAnim(NavAnimations.enterAnim)
    .setExitAnim(NavAnimations.exitAnim)
    .setPopEnterAnim(NavAnimations.popEnterAnim)
    .setPopExitAnim(NavAnimations.popExitAnim)
    .build()

fun Fragment.isCurrentDestination(): Boolean {
    val currentDestinationId = findNavController().currentDestination?.id
    // The view tag keeps the destination id seen on the first check.
    val tag = view?.getTag(ViewIds.currentDestinationTag) ?: currentDestinationId

    // Worked case: the first check stores id 5 in the tag, and once the controller moves to 7 this
    // fragment's check returns false. Without a view the current id is compared with itself, so
    // the result is true.
    return (currentDestinationId == tag)
        .also { if (it) view?.setTag(ViewIds.currentDestinationTag, tag) }
}

fun Fragment.navigateSafely(directions: NavDirections, navOptions: NavOptions?) {
    if (isCurrentDestination()) {
        try {
            findNavController().navigate(directions, navOptions)
        } catch (e: IllegalArgumentException) {
            Logger.logException(e)
        }
    }
}

/**
 * The navigation controller of the activity's NavHostFragment (the host fragment container).
 */
val FragmentActivity.navController: NavController
    get() = (supportFragmentManager.findFragmentById(ViewIds.HOST_FRAGMENT_ID) as NavHostFragment).navController
