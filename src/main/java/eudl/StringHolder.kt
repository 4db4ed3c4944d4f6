/*
 * A sealed base whose only state is a mutable, nullable string value that defaults to null.
 */
package eudl

sealed class StringHolder(var value: String? = null)
