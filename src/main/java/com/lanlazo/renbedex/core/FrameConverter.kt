/*
 * Routes frame conversions to a native converter. The result of initialize(), taken once when the
 * object loads, decides for the object's whole lifetime whether conversions run. Each method that
 * takes a Frame first checks its imageFormat and throws RuntimeException on a mismatch, even when
 * the converter is unavailable. When the converter is unavailable, each method reports through
 * reportFailure and returns null or an empty array.
 */
package com.lanlazo.renbedex.core

import android.graphics.ImageFormat
import com.lanlazo.renbedex.core.internal.ImageConverterNativeWrapper

internal object FrameConverter {
    private var logger = MibiData.currentSession()

    private val converter = ImageConverterNativeWrapper()
    private val available = converter.initialize()

    /**
     * Records the unavailable converter once at load time, in the session taken above.
     */
    init {
        if (!available) logger.addEvent("EFULL")
    }

    @JvmStatic
    fun processNv21(nv21 : Frame):  Int? {
        if (nv21.imageFormat != ImageFormat.NV21) throw RuntimeException("Frame must be NV21")

        return if (available) converter.processNv21(nv21)
        else reportFailure().let { null }
    }

    @JvmStatic
    fun decodeJpeg(jpg: ByteArray, removeTooManyHorizontalLines: Boolean = false): Frame? {
       // There is no format check here because the input is raw JPEG bytes rather than a Frame.
       return if (available) converter.decodeJpeg(jpg, removeTooManyHorizontalLines) else {
            reportFailure().let {
                null
            }
        }
    }

    @JvmStatic
    fun toGrayBytes(frame: Frame): ByteArray {
        if (frame.imageFormat != a_2.GRAY.value) throw RuntimeException("Frame must be GRAY")

        return if (available) converter.toGrayBytes(frame) else
            reportFailure().let { byteArrayOf() }
    }

    @JvmStatic
    fun convertRgba(rgba: Frame): Frame? {
        if (rgba.imageFormat != a_2.RGBA.value) throw RuntimeException("Frame must be RGBA")

        return if (available) converter.convertRgba(rgba) else
            reportFailure().let { null }
    }

    private fun reportFailure() {
        // While the held logger stays active, repeated failures add no further events. Once it is
        // inactive, the event goes to whatever MibiData.currentSession() then returns.
        if (!logger.isActive()) {
            logger = MibiData.currentSession()
            logger.addEvent("EFULL")
        }
    }
}
