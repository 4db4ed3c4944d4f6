/*
 * Records an LDS version string, its list of tag numbers and a hex string.
 */
package eudl

data class CardTagsList(
    val ldsVersion: String,
    val tags: IntArray,
    val hexString: String
)
