/*
 * Reads a security object stream whole and parses it with SODFile. Separately, it keeps the bytes
 * that follow the outer tag and length, which become the hex string.
 */
package eudl

import java.io.ByteArrayInputStream
import java.io.InputStream
import net.sf.scuba.tlv.TLVInputStream
import org.jmrtd.lds.SODFile

internal class SodDocument(inputStream: InputStream) {
    private val rawBytes = inputStream.readAllBytes()
    private val truncatedRawBytes: ByteArray
    private val rawStream: ByteArrayInputStream
    private val sodFile: SODFile

    init {
        // Skip the outer tag and length so only the content bytes are kept
        val inputStream = TLVInputStream(rawBytes.toByteStream())
        inputStream.readTag()
        inputStream.readLength()
        truncatedRawBytes = inputStream.readBytes()
        // A fresh stream over the full bytes is used here, because the TLV stream above has
        // already been read past the outer tag.
        rawStream = rawBytes.toByteStream()


        sodFile = SODFile(rawStream)
    }

    /**
     * The digest names come from the parsed file, while the hex covers only the content bytes
     * after the outer tag and length.
     */
    fun toCardSecurityDocument() = CardSecurityDocument(
        sodFile.digestAlgorithm,
        sodFile.signerInfoDigestAlgorithm,
        sodFile.dataGroupHashes,
        truncatedRawBytes.bytesToHex()
    )
}
