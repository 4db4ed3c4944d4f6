/*
 * Wraps the camera2 supported-hardware-level constants in an enum, with UNDEFINED as the result
 * for values that fromValue cannot place.
 */
package camera

import android.hardware.camera2.CameraMetadata

enum class HardwareLevel(private val value: Int) {
    LIMITED(CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED),
    FULL(CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL),
    LEGACY(CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY),
    LEVEL_3(CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_3),
    EXTERNAL(CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL),
    UNDEFINED(-1);

    /**
     * Since size-1 is 5, only 0 to 4 index the array; for example, 2 gives LEGACY and
     * Int.MAX_VALUE gives UNDEFINED.
     */
    companion object {
        // Looks the level up by position; out-of-range values map to UNDEFINED
        fun fromValue(i: Int) = if (values().size - 1 > i && i >= 0) values()[i] else UNDEFINED
    }
}
