/*
 * A content block with a required image URL and an optional caption.
 */
package app.content.block

data class ImageBlock(val imageUrl: String, val caption: String?) : ContentBlock()
