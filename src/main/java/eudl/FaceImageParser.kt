/*
 * Parses a face-image data group with the library's DG2File and returns its first face image,
 * converted by decodeImageToJpeg, as a CardHolderPhoto together with the raw bytes as hex.
 */
package eudl

import org.jmrtd.lds.icao.DG2File
import java.io.ByteArrayInputStream
import java.io.InputStream

@Suppress("MemberVisibilityCanBePrivate", "unused")
class FaceImageParser(inputStream: InputStream) {

    private val rawBytes: ByteArray = inputStream.readAllBytes()
    private val dataStream: ByteArrayInputStream = this.rawBytes.toByteStream()
    private val dg2File: DG2File = DG2File(dataStream)

    /**
     * Images from all face records are flattened in order and only the first is used; if there are
     * none, null is returned.
     */
    fun getFaceImage(): CardHolderPhoto? =
            this.dg2File.faceInfos
                    ?.flatMap { it.faceImageInfos }
                    ?.firstOrNull()
                    ?.decodeImageToJpeg()
                    ?.let {
                        CardHolderPhoto(it, this.rawBytes.bytesToHex())
                    }
}
