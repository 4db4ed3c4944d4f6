/*
 * Declares an empty extension callable on any non-null value; calling it does nothing.
 */
package support

fun Any.checkReceiver() {}
