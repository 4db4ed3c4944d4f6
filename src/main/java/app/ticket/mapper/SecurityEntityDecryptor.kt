package app.ticket.mapper

import com.valraro.ajax.data.ticket.model.SecurityEntity
import crypto.qr.QrCodeDecryptor
import validation.notNullOrThrow

internal class SecurityEntityDecryptor(
    private val qrCodeDecryptor: QrCodeDecryptor
) {
    /**
     * Decrypts the barcode of the security entity using its pin and salt.
     */
    suspend fun SecurityEntity.decryptBarcode(): String {
        // Throws via notNullOrThrow when the barcode, pin or salt is null, or when decryption
        // yields null.
        return notNullOrThrow(
            qrCodeDecryptor.decryptQrCode(
                encryptedBarcode = notNullOrThrow(encryptedBarcode),
                pin = notNullOrThrow(pin),
                salt = notNullOrThrow(salt),
            ),
        )
    }
}
