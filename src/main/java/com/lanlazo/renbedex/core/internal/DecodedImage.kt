package com.lanlazo.renbedex.core.internal

/**
 * Decoded image class provides structure for returning bitmap information to android
 */
internal data class DecodedImage(val data: ByteArray, val width: Int, val height: Int, val bytesPerPixel: Int)
