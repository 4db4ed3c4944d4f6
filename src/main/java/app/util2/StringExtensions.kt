package app.util2

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import logging.Logger

/**
 * Returns the SHA-256 cryptographic hash of this [String] as a [String], or an empty [String] if this [String] cannot be
 * hashed.
 */
fun String.sha256Hex(): String
{
    try
    {
        val messageDigest = MessageDigest.getInstance("SHA-256")
        // Hashing is over the UTF-8 bytes, so the same text always gives the same digest.
        val bytes = this.toByteArray(Charsets.UTF_8)
        val hash = messageDigest.digest(bytes)
        var result = ""
        for (byte in hash)
        {
            // Each byte becomes two lowercase hex digits, e.g. 0x0a gives "0a", so the 32-byte
            // digest yields 64 characters.
            val hex = String.format("%02x", byte)
            result += hex
        }
        return result
    }
    catch(ex: NoSuchAlgorithmException)
    {
        Logger.logExceptionWithMessage(throwable = ex, message = "SHA-256 is not a valid message digest algorithm")
        return ""
    }
}
