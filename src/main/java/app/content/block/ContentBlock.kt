/*
 * Sealed root of content blocks, so a `when` over subclasses can be exhaustive.
 */
package app.content.block

sealed class ContentBlock
