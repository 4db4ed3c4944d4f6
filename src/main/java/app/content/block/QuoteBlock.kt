/*
 * A content block carrying the quote's text and an isDark flag.
 */
package app.content.block

data class QuoteBlock(val quoteText: String, val isDark: Boolean) : ContentBlock()
