/*
 * Buffers a data group in memory, picks a parser by document type and returns the parsed holder
 * details with the raw bytes attached as hex. EU_DL input goes to EuDlFile, and PASSPORT and ID
 * input go to DG1Reader.
 */
package eudl

import com.lanlazo.renbedex.core.RenbeDexSettings
import org.jmrtd.lds.AbstractTaggedLDSFile
import java.io.ByteArrayInputStream
import java.io.InputStream

@Suppress("unused")
class DocumentDataParser(docType: RenbeDexSettings.Nfc.Advanced.a_2, inputStream: InputStream) {

    /**
     * The stream is read to its end here, so the same bytes can feed both the parser and the hex
     * copy.
     */
    private val rawBytes: ByteArray = inputStream.readAllBytes()
    private val dataStream: ByteArrayInputStream = this.rawBytes.toByteStream()
    private val file: AbstractTaggedLDSFile? = when (docType) {
        RenbeDexSettings.Nfc.Advanced.a_2.EU_DL -> EuDlFile(dataStream)
        RenbeDexSettings.Nfc.Advanced.a_2.PASSPORT,
        RenbeDexSettings.Nfc.Advanced.a_2.ID -> DG1Reader(dataStream)
        else -> null
    }

    /**
     * Any type other than EU_DL, PASSPORT or ID leaves file null, so this returns null.
     */
    fun getData(): StringHolder? = when (this.file) {
        is DG1Reader -> this.file.toCardHolderDetails().apply {
            value = this@DocumentDataParser.rawBytes.bytesToHex()
        }
        is EuDlFile -> this.file.toPersonalData().apply {
            value = this@DocumentDataParser.rawBytes.bytesToHex()
        }
        else -> null
    }
}
