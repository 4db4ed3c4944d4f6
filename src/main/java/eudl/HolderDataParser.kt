/*
 * Buffers a data group and parses it as HolderDetailsFile for EU_DL documents or as CommonLdsFile
 * for every other type, then returns the optional holder details with the raw bytes attached as
 * hex.
 */
package eudl

import com.lanlazo.renbedex.core.RenbeDexSettings
import org.jmrtd.lds.AbstractTaggedLDSFile
import java.io.ByteArrayInputStream
import java.io.InputStream

@Suppress("unused")
class HolderDataParser(docType: RenbeDexSettings.Nfc.Advanced.a_2, inputStream: InputStream) {

    private val rawBytes: ByteArray = inputStream.readAllBytes()
    private val dataStream: ByteArrayInputStream = this.rawBytes.toByteStream()
    private val file: AbstractTaggedLDSFile = when (docType) {
        RenbeDexSettings.Nfc.Advanced.a_2.EU_DL -> HolderDetailsFile(dataStream)
        else -> CommonLdsFile(dataStream)
    }

    /**
     * Never returns null, and the else branch's cast always holds because the constructor only
     * ever builds one of these two types.
     */
    fun getData(): OptionalDetails = when (this.file) {
        is HolderDetailsFile -> (this.file as HolderDetailsFile).getDetails().apply {
            value = this@HolderDataParser.rawBytes.bytesToHex()
        }
        else -> (this.file as CommonLdsFile).tagType.apply {
            value = this@HolderDataParser.rawBytes.bytesToHex()
        }
    }
}
