/*
 * Decrypts a security entity's encrypted barcode with that entity's own pin and salt, using the
 * injected QR code decryptor.
 */
package app.ticket.mapper

import com.valraro.ajax.data.ticket.model.SecurityEntity
import crypto.qr.QrCodeDecryptor
import validation.notNullOrThrow
import javax.inject.Inject

class SecurityEntityDecryptor @Inject constructor(
    private val qrCodeDecryptor: QrCodeDecryptor
) {
    /**
     * Decrypts the barcode of the security entity using its pin and salt.
     */
    suspend fun SecurityEntity.decryptBarcode(): String {
        // encryptedBarcode, pin and salt each go through notNullOrThrow before decryption, and the
        // decrypted value goes through it again before it is returned.
        return notNullOrThrow(
            qrCodeDecryptor.decryptQrCode(
                encryptedCode = notNullOrThrow(encryptedBarcode),
                password = notNullOrThrow(pin),
                salt = notNullOrThrow(salt),
            ),
        )
    }
}
