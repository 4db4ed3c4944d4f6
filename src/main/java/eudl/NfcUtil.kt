/*
 * Small extension helpers shared by the readers. They cover hex and UTF-8 conversion, reading a
 * stream fully, filler cleanup, and re-encoding an image taken from the card as JPEG bytes.
 */
package eudl

import android.graphics.Bitmap
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.InputStream
import org.bouncycastle.util.encoders.Hex
import org.jmrtd.lds.AbstractImageInfo

internal fun String.collapseFiller(filler: String = "<"): String {
    // Every occurrence of the filler becomes a space and then the ends are trimmed, so
    // "DOE<<JOHN<" gives "DOE  JOHN" with both inner spaces kept.
    return replace("$filler", " ").trim()
}

internal fun ByteArray.bytesToHex(): String {
    return Hex.toHexString(this)
}

internal fun InputStream.readAllBytes(): ByteArray {
    // use closes the source stream after copying, even when copying throws; available() only sets
    // the buffer's starting size.
    use { inputStream ->
        val outputStream = ByteArrayOutputStream(inputStream.available())
        outputStream.use { inputStream.copyTo(it) }
        return outputStream.toByteArray()
    }
}

internal fun String.stringToBytes(): ByteArray {
    return this.toByteArray(Charsets.UTF_8)
}

internal fun AbstractImageInfo.decodeImageToJpeg(quality: Int = 100): ByteArray? {
    val dataInputStream = DataInputStream(imageInputStream)
    val encodedImage = ByteArray(imageLength)
    // readFully throws EOFException if the stream ends before imageLength bytes have been read.
    dataInputStream.readFully(encodedImage, 0, imageLength)
    val image = ImageDecoder.decodeImage(
        ByteArrayInputStream(
            encodedImage, 0, imageLength
        )
    )

    val bout = ByteArrayOutputStream()
    image?.compress(
        Bitmap.CompressFormat.JPEG, quality, bout)

    // When decoding yields null nothing is written, so the empty buffer is reported as null.
    return if (bout.size() > 0) bout.toByteArray() else null
}

internal fun ByteArray.toByteStream(): ByteArrayInputStream {
    return ByteArrayInputStream(this)
}

internal fun ByteArray.bytesToString(): String {
    // Kotlin's String(ByteArray) decodes as UTF-8, matching stringToBytes.
    return String(this)
}
