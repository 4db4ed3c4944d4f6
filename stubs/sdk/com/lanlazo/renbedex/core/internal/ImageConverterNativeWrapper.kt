// Stand-in for the Mitek MiSnap SDK's image converter wrapper (renamed com.lanlazo.renbedex; no registry serves the
// SDK), shaped like the SDK's LicensingNativeWrapper: the work is in the native library "imageConverter", which is
// absent here, so initialize() answers false and core.FrameConverter reports the failure instead of converting.
package com.lanlazo.renbedex.core.internal

import android.util.Log
import com.lanlazo.renbedex.core.Frame

class ImageConverterNativeWrapper {
    fun initialize(): Boolean = try {
        System.loadLibrary("imageConverter")
        true
    } catch (e: UnsatisfiedLinkError) {
        Log.e("ImageConverter", "Unable to load image converter library", e)
        false
    }

    external fun processNv21(frame: Frame): Int?
    external fun decodeJpeg(jpeg: ByteArray, removeTooManyHorizontalLines: Boolean): Frame?
    external fun toGrayBytes(frame: Frame): ByteArray
    external fun convertRgba(frame: Frame): Frame?
}
