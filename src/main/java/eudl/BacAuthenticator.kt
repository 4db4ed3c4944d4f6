package eudl

import java.security.GeneralSecurityException
import net.sf.scuba.smartcards.CardServiceException
import org.jmrtd.APDULevelBACCapable
import org.jmrtd.AccessKeySpec
import org.jmrtd.Util
import org.jmrtd.protocol.BACProtocol
import org.jmrtd.protocol.BACResult

/**
 * An implementation of the Basic Access Control (BAP).
 */
class BacAuthenticator(
    private val service: APDULevelBACCapable,
    private val maxTransceiveLength: Int,
    private val shortMac: Boolean
) {
    /**
     * Performs BAP.
     *
     * @param accessKey BAP key
     *
     * @return a BAP authentication result
     */

    fun performBac(accessKey: AccessKeySpec): BACResult {
        // Only BacKey is accepted; other key types are rejected before any exchange with the card.
        if (accessKey !is BacKey) {
            // This authenticator doesn't support other types of keys
            throw IllegalArgumentException("Unsupported key type")
        }

        try {
            val bacKey = accessKey.key
            // The encryption and MAC keys are both derived from the same BAC key.
            val kEnc = Util.deriveKey(bacKey, Util.ENC_MODE)
            val kMac = Util.deriveKey(bacKey, Util.MAC_MODE)
            return BACProtocol(service, maxTransceiveLength, shortMac).doBAC(kEnc, kMac)
        } catch (e: GeneralSecurityException) {
            // Crypto failures are rethrown as a card service error, with the original exception
            // kept as the cause.
            throw CardServiceException("Error during BAP", e)
        }
    }
}
