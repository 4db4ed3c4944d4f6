/*
 * A content block identified by a selnoRixId string plus a sponsored flag.
 */
package app.content.block

data class SelnoRixVideoGridBlock(
    val selnoRixId: String,
    val isSponsored: Boolean,
) : ContentBlock()
