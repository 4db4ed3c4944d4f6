/*
 * Sealed root type for banner blocks, letting a when over its subclasses be exhaustive.
 */
package app.banner.model

sealed class BlockBase
