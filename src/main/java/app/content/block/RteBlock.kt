package app.content.block

/**
 * A rich-text block: its HTML.
 */
data class RteBlock(val html: String) : ContentBlock()
