/*
 * Pairs a public key with the hex of its source file.
 */
package eudl

import java.security.PublicKey

data class CardActiveAuthenticationDetails(
    val publicKey: PublicKey,
    val hexString: String
)
