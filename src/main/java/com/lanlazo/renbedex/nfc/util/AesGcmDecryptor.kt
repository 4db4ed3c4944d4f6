/*
 * Decrypts Base64 text with AES/GCM: decrypt Base64-decodes the given key bytes into a key string,
 * createCipher builds both the key and the IV from that string's bytes, and the Base64-decoded
 * input is decrypted and returned as a String.
 */
package com.lanlazo.renbedex.nfc.util

import android.annotation.SuppressLint
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal abstract class AesGcmDecryptor {
    companion object {
        @SuppressLint("GetInstance")
        private fun createCipher(algorithm: String, transformation: String, mode: Int, key: String): Cipher {
            // These bytes use the platform default charset, and init fails unless their count is a
            // valid AES key length such as 16 or 32.
            val keyBytes = key.toByteArray()
            val secretKeySpec = SecretKeySpec(keyBytes, algorithm)
            // The first 16 bytes of the key are used as the IV.
            val iv = keyBytes.take(16).toByteArray()
            val algorithmSpec = IvParameterSpec(iv)

            return Cipher.getInstance(transformation).apply {
                init(mode, secretKeySpec, algorithmSpec)
            }
        }

        fun decrypt(keyBytes: ByteArray, input: String): String {
            val encodeStr = String(Base64.decode(keyBytes, Base64.DEFAULT))
            return String(
                createCipher("AES", "AES/GCM/NoPadding", Cipher.DECRYPT_MODE, encodeStr)
                    .doFinal(Base64.decode(input.toByteArray(), Base64.DEFAULT))
            )
        }
    }
}
