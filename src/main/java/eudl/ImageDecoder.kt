/*
 * Decodes image bytes to an Android Bitmap, trying JPEG 2000 first through JP2Decoder.
 */
package eudl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lanlazo.renbedex.nfc.util.jp2.JP2Decoder
import java.io.InputStream

object ImageDecoder {

    @JvmStatic
    fun decodeImage(inputStream: InputStream): Bitmap? {
        // use closes the stream once the bytes are read, even when decoding throws, so callers
        // must not reuse it.
        inputStream.use {
            val imageBytes = it.readBytes()
            // Fall back to the platform decoder when JPEG 2000 decoding yields no bitmap
            return decodeJp2(imageBytes) ?: BitmapFactory.decodeByteArray(
                imageBytes,
                0,
                imageBytes.size
            )
        }
    }

    @JvmStatic
    fun decodeJp2(bytes: ByteArray): Bitmap? = JP2Decoder(bytes).decode()
}
