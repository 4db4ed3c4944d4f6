/*
 * Non-null unwrapping helpers that throw IllegalArgumentException through requireNotNull on null.
 */
package app.util3

fun <T : Any> T?.checkNotNull(): T {
    return requireNotNull(this)
}

fun <T : Any> T?.checkNotNullWithMessage(lazyMessage: () -> Any): T {
    return requireNotNull(this, lazyMessage)
}
