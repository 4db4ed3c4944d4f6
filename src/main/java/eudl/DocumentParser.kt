/*
 * Buffers a data group and, for PASSPORT or ID documents only, reads extra personal details
 * through DG11Reader, then tags the result with the raw bytes as hex.
 */
package eudl

import com.lanlazo.renbedex.core.RenbeDexSettings
import java.io.ByteArrayInputStream
import java.io.InputStream

@Suppress("unused")
class DocumentParser(docType: RenbeDexSettings.Nfc.Advanced.a_2, inputStream: InputStream) {

    private val rawBytes: ByteArray = inputStream.readAllBytes()
    private val dataStream: ByteArrayInputStream = this.rawBytes.toByteStream()
    private val parser: DG11Reader? = when (docType) {
        RenbeDexSettings.Nfc.Advanced.a_2.PASSPORT,
        RenbeDexSettings.Nfc.Advanced.a_2.ID -> DG11Reader(dataStream)
        else -> null
    }


    /**
     * Returns null when docType produced no reader; otherwise hexString is set on the returned
     * details.
     */
    fun getData(): IcaoCardHolderAdditionalDetails? = this.parser?.toPersonalDetails()?.apply {
        hexString = this@DocumentParser.rawBytes.bytesToHex()
    }
}
