/*
 * A content block holding a button's label, optional URL and colour.
 */
package app.content.block

data class ButtonBlock(val text: String, val url: String?, val color: ButtonColor) : ContentBlock()
