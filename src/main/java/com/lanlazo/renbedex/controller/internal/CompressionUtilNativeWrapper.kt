/*
 * Compresses a camera frame in a native library and returns the controller's container.
 * `loadLibrary` has to succeed before `compress` is called, because `process` is an external
 * method with no Kotlin body. `compress` runs under one shared lock, so only one native call runs
 * at a time. Before that call it collects the inputs: the quality resolved from the settings, the
 * result rectangles, and the EXIF tags.
 */
package com.lanlazo.renbedex.controller.internal

import face.capture.ActionResult
import face.capture.ResultRectUtil
import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.util.Size
import com.lanlazo.renbedex.controller.RenbeDexController
import com.lanlazo.renbedex.core.Frame
import com.lanlazo.renbedex.core.RenbeDexSettings
import com.lanlazo.renbedex.core.MibiData
import com.lanlazo.renbedex.core.getOffsetTimeOriginalTag
import com.lanlazo.renbedex.core.getUtcCalendar
import com.lanlazo.renbedex.core.getUtcFormat
import com.lanlazo.renbedex.core.internal.NativeOptions
import compression.resolveQuality
import org.apache.commons.imaging.formats.tiff.constants.ExifTagConstants
import org.apache.commons.imaging.formats.tiff.taginfos.TagInfo
import java.util.Date

/**
 * Calls native compression utility.
 */
class CompressionUtilNativeWrapper {

    /**
     * Synchronization lock
     */
    private val lock = Object()

    /**
     * @suppress
     */
    fun loadLibrary(): Boolean {
        // Failure to load returns false after logging, instead of throwing, so the caller decides
        // whether to carry on without compression.
        return try {
            System.loadLibrary("renbedexControllerUtil")
            true
        } catch (e: UnsatisfiedLinkError) {
            Log.e("CompressionUtilLib", "Unable to load library", e)
            false
        }
    }

    /**
     * Compresses a frame and prepares a container object. Thread-safe.
     */
    fun compress(frame: Frame,
                 settings: RenbeDexSettings,
                 result: ActionResult,
                 applicationContext: Context): RenbeDexController.Container = synchronized(lock) {

        // Cutouts are sent only when the result passes validation for these settings; otherwise
        // the native side gets an empty list. The original capture time is formatted in UTC, so
        // the offset tag is fixed at "+00:00" to match it.
        process(
            frame,
            resolveQuality(settings.imageSaveQuality, settings.isSaveHeicImage),
            if (ResultRectUtil.isValid(result, settings)) ResultRectUtil.rectsOf(result) else listOf(),
            mapOf(
                ExifTagConstants.EXIF_TAG_USER_COMMENT to MibiData.t(applicationContext),
                ExifTagConstants.EXIF_TAG_DATE_TIME_ORIGINAL to
                    getUtcFormat("yyyy:MM:dd HH:mm:ss")
                        .format(Date(getUtcCalendar().timeInMillis)),
                getOffsetTimeOriginalTag() to "+00:00"),
            NativeOptions.getOptions()
        )
    }

    /**
     * @suppress
     */
    private external fun process(frame: Frame,
                         jpegQuality: Int,
                         cutouts: List<Rect>,
                         exifData: Map<TagInfo, String>,
                         options: Map<String, Any>): RenbeDexController.Container

    private data class FrameWrapper(
        override val imageSize: Size,
        override val imageFormat: Int,
        override val rotationDegrees: Int,
        override val imageBytes: ByteArray
    ) : Frame {
        /**
         * Closing does nothing, because the bytes live in an ordinary array with no external
         * resource to release.
         */
        override fun close() = Unit
    }
}
