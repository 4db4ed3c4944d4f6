/*
 * Checks whether a destination's route contains a class's qualified name; a null route gives
 * false.
 */
package app.util

import androidx.navigation.NavDestination
import kotlin.reflect.KClass

fun NavDestination.containsClassName(clazz: KClass<*>) =
    route?.contains(clazz.qualifiedName ?: "") ?: false
