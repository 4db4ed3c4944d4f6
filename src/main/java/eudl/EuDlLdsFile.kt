/*
 * Parses and writes an EF.COM body as two TLV fields in a fixed order: the version text, then the
 * tag list.
 */
package eudl

import java.io.InputStream
import java.io.OutputStream
import net.sf.scuba.tlv.TLVInputStream
import net.sf.scuba.tlv.TLVOutputStream
import org.jmrtd.lds.AbstractTaggedLDSFile

/**
 * An EU driving licence's EF.COM (tag 0x60): LDS version (0x5F01) and the list of present data group tags (0x5C).
 * Written from LdsFileWrapper, its only caller.
 */
internal class EuDlLdsFile(inputStream: InputStream) : AbstractTaggedLDSFile(0x60, inputStream) {
    /**
     * These are lateinit with no initializer because the superclass constructor reads the stream
     * and calls readContent. An initializer would run afterwards and overwrite the parsed values.
     */
    lateinit var ldsVersion: String
        private set
    lateinit var tagList: IntArray
        private set

    override fun readContent(inputStream: InputStream) {
        val tlvIn = if (inputStream is TLVInputStream) inputStream else TLVInputStream(inputStream)
        if (tlvIn.readTag() != 0x5F01) throw IllegalArgumentException("Expected LDS version tag 5f01")
        // readLength must come before readValue, which returns that many bytes.
        tlvIn.readLength()
        ldsVersion = String(tlvIn.readValue(), Charsets.UTF_8)
        if (tlvIn.readTag() != 0x5C) throw IllegalArgumentException("Expected tag list 5c")
        tlvIn.readLength()
        // Masking keeps each tag byte unsigned: 0x81, which is -127 as a Kotlin Byte, becomes 129.
        tagList = tlvIn.readValue().map { it.toInt() and 0xFF }.toIntArray()
    }

    override fun writeContent(outputStream: OutputStream) {
        val tlvOut = if (outputStream is TLVOutputStream) outputStream else TLVOutputStream(outputStream)
        tlvOut.writeTag(0x5F01)
        tlvOut.writeValue(ldsVersion.toByteArray(Charsets.UTF_8))
        tlvOut.writeTag(0x5C)
        tlvOut.writeValue(tagList.map { it.toByte() }.toByteArray())
    }
}
