/*
 * Pairs an optional image URL with a caption that is always present.
 */
package app.content.block

data class CaptionedImage(val imageUrl: String?, val caption: String)
