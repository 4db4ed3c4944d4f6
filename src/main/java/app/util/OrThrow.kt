/*
 * Offers orThrow as another name for checkNotNull on a nullable value.
 */
package app.util

import app.util3.checkNotNull

fun <T : Any> T?.orThrow(): T = checkNotNull()
