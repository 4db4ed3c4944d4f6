/*
 * Converts camera frames into ML Kit input images, or null when that is not possible. NV21 bytes
 * are passed straight through, while JPEG, RGBA and GRAY frames are copied into an ARGB_8888
 * bitmap. JPEG frames are decoded first and gray frames are converted by toGrayBytes, and any
 * other format gives null.
 */
package app.facedetect

import android.graphics.Bitmap
import android.graphics.ImageFormat
import com.lanlazo.renbedex.core.Frame
import com.lanlazo.renbedex.core.FrameConverter as g_2
import com.google.mlkit.vision.common.InputImage as a_2
import java.nio.ByteBuffer

private fun Frame.toBitmapImage(): a_2? {

    // JPEG frames are decoded first; other formats are used as they are
    val frame = if (imageFormat == ImageFormat.JPEG) g_2.decodeJpeg(imageBytes) else this
    if (frame != null) {
        // Sized from the source frame; copyPixelsFromBuffer needs four bytes per pixel, for
        // example 1,228,800 bytes for 640×480.
        val bitmap = Bitmap.createBitmap(imageSize.width, imageSize.height, Bitmap.Config.ARGB_8888)
        val bytes = if (frame.imageFormat == com.lanlazo.renbedex.core.a_2.GRAY.value) {
            g_2.toGrayBytes(frame)
        } else {
            frame.imageBytes
        }
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes))

        return a_2.fromBitmap(
            bitmap,
            rotationDegrees
        )
    }
    return null
}

fun Frame.toInputImage(): a_2? =
    when (imageFormat) {
        ImageFormat.NV21 ->
            a_2.fromByteArray(
                imageBytes,
                imageSize.width, imageSize.height,
                rotationDegrees,
                imageFormat
            )
        ImageFormat.JPEG,
        com.lanlazo.renbedex.core.a_2.RGBA.value,
        com.lanlazo.renbedex.core.a_2.GRAY.value -> toBitmapImage()
        else -> null
    }
