// Stand-in for the Mitek MiSnap SDK's JPEG 2000 decoder (renamed com.lanlazo.renbedex; a native image library no
// registry serves): it decodes nothing and answers null, so eudl.ImageDecoder falls back to the platform decoder
// (BitmapFactory) for the chip's portrait.
package com.lanlazo.renbedex.nfc.util.jp2

import android.graphics.Bitmap

class JP2Decoder(private val bytes: ByteArray) {
    fun decode(): Bitmap? = null
}
