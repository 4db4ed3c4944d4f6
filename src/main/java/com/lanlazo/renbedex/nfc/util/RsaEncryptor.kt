/*
 * Encrypts strings with an RSA public key that ValidatorNativeWrapper supplies once its library
 * has loaded during object initialization. encrypt returns the Base64 of the RSA-OAEP (SHA-256)
 * ciphertext, or an empty string when loadLibrary returned false or any step throws.
 */
package com.lanlazo.renbedex.nfc.util

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaEncryptor {
    private val valid: Boolean
    private val validatorWrapper: ValidatorNativeWrapper
    init {
        val wrapper = ValidatorNativeWrapper()
        // This is set once in init, and each encrypt call checks it before doing any work.
        valid = wrapper.loadLibrary()
        validatorWrapper = wrapper
    }

    fun isValid(): Boolean = valid

    fun encrypt(data: String): String {
        if(valid.not()) return ""

        return try {
            // Load the Base64-encoded public key from the native wrapper
            val publicKeyString = String(validatorWrapper.load(), Charsets.US_ASCII)
            val publicKey: PublicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(publicKeyString, Base64.DEFAULT)))
            val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.NO_WRAP)
        } catch (e: Exception) {
            ""
        }
    }
}
