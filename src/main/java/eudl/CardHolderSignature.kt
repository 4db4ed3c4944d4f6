/*
 * Holds an optional list of signature images of any type plus a hex string, with hand-written
 * equality and hashing over both fields.
 */
package eudl

data class CardHolderSignature(
    val images: List<Any>?,
    val hexString: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardHolderSignature) return false

        if (images != other.images) return false
        if (hexString != other.hexString) return false

        return true
    }

    override fun hashCode(): Int {
        // A null image list hashes as 0, so two holders with null lists and the same hex string
        // are equal and hash alike.
        var result = images?.hashCode() ?: 0
        result = 31 * result + hexString.hashCode()
        return result
    }
}
