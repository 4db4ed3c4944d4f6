/*
 * Parses the input as a DG12 file for PASSPORT and ID document types and returns its additional
 * details, with the raw bytes attached in hex; other types give null.
 */
package eudl

import com.lanlazo.renbedex.core.RenbeDexSettings
import java.io.InputStream

internal class AdditionalDetailsReader(docType: RenbeDexSettings.Nfc.Advanced.a_2, inputStream: InputStream) {
    private val rawBytes = inputStream.readAllBytes()
    private val rawStream = rawBytes.toByteStream()
    private val dg12File = when (docType) {
        RenbeDexSettings.Nfc.Advanced.a_2.PASSPORT,
        RenbeDexSettings.Nfc.Advanced.a_2.ID -> DG12Reader(rawStream)
        else -> null
    }

    fun readAdditionalDetails(): IcaoCardAdditionalDetails? =
        dg12File?.toAdditionalDetails()?.apply { hexString = rawBytes.toHexString() }
}
