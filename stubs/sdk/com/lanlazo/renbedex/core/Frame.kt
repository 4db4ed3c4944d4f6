// Stand-in for the Mitek MiSnap SDK's camera frame types (renamed com.lanlazo.renbedex; no registry serves the SDK):
// a frame's bytes, size, rotation and format, the SDK's own pixel formats (a_2), the face checks (f_2) and the
// user actions its analyses ask for; only the members the app's compiled code calls.
package com.lanlazo.renbedex.core

import android.graphics.ImageFormat
import android.util.Size
import kotlinx.serialization.Serializable

class Frame(val imageBytes: ByteArray, val imageSize: Size, val rotationDegrees: Int, val imageFormat: Int)

/** The pixel formats the SDK's native image code takes (NV21 as Android's ImageFormat). */
enum class a_2(val value: Int) {
    NV21(ImageFormat.NV21),
    RGBA(android.graphics.PixelFormat.RGBA_8888),
    GRAY(ImageFormat.Y8);

    companion object {
        /** The format of an Android/SDK format number. */
        fun a(value: Int): a_2 = entries.firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Unsupported image format $value")
    }
}

/** The face checks a face capture can require. */
enum class f_2 { FACE_PRESENT, SINGLE_FACE, GOOD_ANGLE, FACE_CLOSE_ENOUGH, FACE_WITHIN_BOUNDS, EYES_OPEN }

/** What an analysis asks the user to do (serializable: the workflow's final result carries them as warnings). */
@Serializable
sealed interface UserAction {
    @Serializable
    object NONE : UserAction

    @Serializable
    sealed class Face : UserAction {
        @Serializable object NOT_FOUND : Face()
        @Serializable object MULTIPLE_FACES : Face()
        @Serializable object STRAIGHTEN : Face()
        @Serializable object TOO_FAR : Face()
        @Serializable object TOO_CLOSE : Face()
        @Serializable object OPEN_EYES : Face()
        @Serializable object PRESS_MANUAL_BUTTON : Face()
    }
}
