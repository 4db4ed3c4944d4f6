/*
 * Pairs a cardholder photo's bytes with a hex string; generated equality compares the photo array
 * by identity, not by content.
 */
package eudl

data class CardHolderPhoto(
    val photo: ByteArray,
    val hexString: String
)
