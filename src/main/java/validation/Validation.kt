/*
 * Calls app.util3's checkNotNull extension on the value as a plain function.
 */
package validation

import app.util3.checkNotNull

fun <T : Any> notNullOrThrow(value: T?): T = value.checkNotNull()
