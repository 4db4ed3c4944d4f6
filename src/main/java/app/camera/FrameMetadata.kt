package app.camera

import android.util.Size

/**
 * Metadata for a frame: whether it is aligned with the device, and its size.
 */
data class FrameMetadata(val alignedWithDevice: Boolean, val size: Size)
