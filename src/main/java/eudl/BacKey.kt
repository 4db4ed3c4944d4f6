package eudl

import org.jmrtd.AccessKeySpec
import org.jmrtd.Util
import java.security.GeneralSecurityException

/**
 * An access key for Basic Access Protection (BAP), seeded from the MRZ without its first and last
 * characters.
 *
 * @param mrz the MRZ information
 */
class BacKey(val mrz: String) : AccessKeySpec {

    /**
     * Precondition: mrz must have at least 2 characters, or substring throws
     * StringIndexOutOfBoundsException.
     */
    override fun getKey(): ByteArray =
            try {
                // Drops the first and last characters, e.g. "ABCD" becomes "BC".
                val mrzInfo = this.mrz.substring(1, this.mrz.length - 1)
                Util.computeKeySeed(mrzInfo, "SHA-1", true)
            } catch (e: GeneralSecurityException) {
                // A GeneralSecurityException is rethrown as an unchecked IllegalArgumentException
                // that keeps the original cause.
                throw IllegalArgumentException("Unexpected exception", e)
            }

    /**
     * Equality and hashCode both depend only on mrz, so keys with the same MRZ are equal.
     */
    override fun equals(other: Any?) =
            if (this === other)
                true
            else if (other !is BacKey)
                false
            else
                !(this.mrz != other.mrz)

    override fun hashCode(): Int = this.mrz.hashCode()

    override fun getAlgorithm() = "BAP"

    override fun toString(): String = "BAPKey(mrz=${this.mrz})"

    private companion object
}
