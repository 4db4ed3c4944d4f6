package app.content.block

/**
 * An HTML-code block: its HTML, shown in a web view.
 */
data class HtmlBlock(val html: String) : ContentBlock()
