package app.content.block

/**
 * An embedded post (oEmbed): its preview HTML, shown in a web view.
 */
data class OEmbedBlock(val html: String) : ContentBlock()
