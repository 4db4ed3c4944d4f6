/*
 * Reads an LDS index file into memory and parses it as EuDlLdsFile for EU_DL or COMFile for
 * passport and ID. It then reports the file's version and tag list together with the raw bytes as
 * hex.
 */
package eudl

import com.lanlazo.renbedex.core.RenbeDexSettings
import java.io.InputStream
import org.jmrtd.lds.AbstractTaggedLDSFile
import org.jmrtd.lds.icao.COMFile

internal class LdsFileWrapper(docType: RenbeDexSettings.Nfc.Advanced.a_2, inputStream: InputStream) {
    private val rawBytes = inputStream.readAllBytes()
    private val rawStream = rawBytes.toByteStream()
    /**
     * This when has no else branch, so adding a new document type to a_2 stops compilation here
     * until that type is mapped.
     */
    private val ldsFile: AbstractTaggedLDSFile = when (docType) {
        RenbeDexSettings.Nfc.Advanced.a_2.EU_DL -> EuDlLdsFile(rawStream)
        RenbeDexSettings.Nfc.Advanced.a_2.PASSPORT, RenbeDexSettings.Nfc.Advanced.a_2.ID -> COMFile(rawStream)
    }


    fun toCardTagsList(): CardTagsList? {
        return when (ldsFile) {
            is COMFile -> CardTagsList(ldsFile.ldsVersion, ldsFile.tagList, rawBytes.bytesToHex())
            is EuDlLdsFile -> CardTagsList(
                ldsFile.ldsVersion,
                ldsFile.tagList,
                rawBytes.bytesToHex()
            )
            else -> null
        }
    }
}
