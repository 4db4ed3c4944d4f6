/*
 * Parses and rebuilds a tagged LDS file with outer tag 0x67 that holds a one-byte image type under
 * 0x89, followed by the image bytes under 0x5F43, in that fixed order. The base class calls
 * readContent during construction, so bad input fails when the object is created. After that,
 * getImageBytes exposes the image.
 */
package eudl

import com.lanlazo.renbedex.nfc.util.NfcSettingsHelper
import net.sf.scuba.tlv.TLVInputStream
import net.sf.scuba.tlv.TLVOutputStream
import org.jmrtd.lds.AbstractTaggedLDSFile
import java.io.InputStream
import java.io.OutputStream

internal class PortraitImageFile(inputStream: InputStream) : AbstractTaggedLDSFile(0x67, inputStream) {

    private var mimeType: Byte = 0
    private lateinit var imageBytes: ByteArray

    /**
     * Returns the stored array itself, so changes made by the caller also change the bytes that
     * writeContent emits.
     */
    fun getImageBytes(): ByteArray = imageBytes

    override fun readContent(inputStream: InputStream) {
        val tlvIn = if (inputStream !is TLVInputStream) TLVInputStream(inputStream) else inputStream
        val tag1 = tlvIn.readTag()

        // Mime Type
        if (0x89 != tag1) {
            throw IllegalArgumentException("Expected IMAGE_MIME_TYPE_TAG (${NfcSettingsHelper.toRadixString(0x89)}), found ${NfcSettingsHelper.toRadixString(tag1)}")
        } else if (1 != tlvIn.readLength()) {
            throw IllegalArgumentException("Wrong length of Image Mime Type")
        } else {
            this.mimeType = tlvIn.readValue().first()
            // Only the values 3 and 4 are accepted; for example, 2 throws.
            if (this.mimeType.toInt() != 3 && this.mimeType.toInt() != 4) {
                throw IllegalArgumentException("Invalid IMAGE_MIME_TYPE (${this.mimeType.toInt()})")
            }
        }

        // Image
        val tag2 = tlvIn.readTag()
        if (0x5f43 != tag2) {
            throw IllegalArgumentException("Expected IMAGE_TAG (${NfcSettingsHelper.toRadixString(0x5f43)}), found ${NfcSettingsHelper.toRadixString(tag2)}")
        }

        // The length is discarded because readValue reads the value of the length that was just
        // read.
        tlvIn.readLength()
        this.imageBytes = tlvIn.readValue()

        tlvIn.close()
    }

    override fun writeContent(outputStream: OutputStream) {
        val tlvOut = if (outputStream !is TLVOutputStream) TLVOutputStream(outputStream) else outputStream

        // Mime Type
        tlvOut.writeTag(0x89)
        tlvOut.writeValue(byteArrayOf(this.mimeType))
        tlvOut.writeValueEnd()

        // Image
        tlvOut.writeTag(0x5f43)
        tlvOut.writeValue(this.imageBytes)
        tlvOut.writeValueEnd()
    }
}
