/*
 * Decrypts a Base64 QR payload laid out as a 16-byte IV, a 2-byte scrypt cost, a 2-byte message
 * length and AES-CBC ciphertext. decryptQrCode splits this header, derives a 16-byte key from
 * password and salt with scrypt on the Default dispatcher, decrypts, and keeps the last msgLen
 * bytes. Errors other than cancellation are logged and give null.
 */
package crypto.qr

import android.util.Base64
import logging.Logger
import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.bouncycastle.crypto.generators.SCrypt
import javax.inject.Inject

class QrCodeDecryptor @Inject constructor() {
    /**
     * ByteBuffer reads big-endian by default, so bytes 0x01 0x00 give 256.
     */
    private fun readShort(bytes: ByteArray): Short {
        return ByteBuffer.wrap(bytes).short
    }

    private fun decryptAes(encrypted: ByteArray, iv: ByteArray, msgLen: Short, key: SecretKeySpec): String {
        val size = encrypted.size
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        // With NoPadding the ciphertext must be a whole number of 16-byte blocks; the message is
        // the tail, so 32 decrypted bytes with msgLen 5 keep bytes 27 to 31.
        val decryptedWithPadding = cipher.doFinal(encrypted)
        //removing the padding
        return String(decryptedWithPadding.copyOfRange(size - msgLen, size))
    }

    private suspend fun deriveKey(password: String, salt: String, n: Int): SecretKeySpec {
        return withContext(Dispatchers.Default) {
            val pass = password.toByteArray(charset("UTF8"))
            val sa = salt.toByteArray(charset("UTF8"))
            // N is the cost from the header, r is 8, p is 1, and the 16-byte output makes an
            // AES-128 key.
            val key = SCrypt.generate(pass, sa, n, 8, 1, 16)
            SecretKeySpec(key, "AES")
        }
    }

    suspend fun decryptQrCode(encryptedCode: String, password: String, salt: String): String? {
        var result: String?
        try {
            val dataBytes = Base64.decode(encryptedCode, Base64.NO_WRAP)
            if (dataBytes.size < 20) {
                throw IllegalArgumentException("QR code data too short")
            }
            val ivBytes = dataBytes.copyOfRange(0, 16)
            val costBytes = dataBytes.copyOfRange(16, 18)
            val msgLenBytes = dataBytes.copyOfRange(18, 20)
            val encryptedBytes = dataBytes.copyOfRange(20, dataBytes.size)
            val cost = readShort(costBytes)
            val msgLen = readShort(msgLenBytes)
            // Bounding msgLen keeps the start index in decryptAes from falling below zero.
            if (msgLen < 0 || msgLen > encryptedBytes.size) {
                throw IllegalArgumentException("Invalid QR code message length")
            }
            val secretKey = deriveKey(password, salt, cost.toInt())
            result = decryptAes(encryptedBytes, ivBytes, msgLen, secretKey)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            result = null
            Logger.logErrorWithMessage(e, "QR code decryption failed")
        }
        return result
    }

}
