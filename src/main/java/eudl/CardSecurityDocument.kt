/*
 * Carries a digest algorithm name, a signer digest algorithm name, hashes keyed by data group
 * number and a hex string, as built from a parsed security object.
 */
package eudl

data class CardSecurityDocument(
    val hashAlgorithm: String,
    val signatureAlgorithm: String,
    val dataGroupHashes: Map<Int, ByteArray>,
    val hexString: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardSecurityDocument) return false

        if (hashAlgorithm != other.hashAlgorithm) return false
        if (signatureAlgorithm != other.signatureAlgorithm) return false
        // Map equality compares the ByteArray values with their own equals, which is identity, so
        // maps holding equal hash contents in distinct arrays do not match.
        if (dataGroupHashes != other.dataGroupHashes) return false
        if (hexString != other.hexString) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hashAlgorithm.hashCode()
        result = 31 * result + signatureAlgorithm.hashCode()
        // Each ByteArray value contributes its identity hash, which keeps hashing consistent with
        // the equality above.
        result = 31 * result + dataGroupHashes.hashCode()
        result = 31 * result + hexString.hashCode()
        return result
    }
}
