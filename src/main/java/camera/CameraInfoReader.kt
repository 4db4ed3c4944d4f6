/*
 * Reads camera2 characteristics from the j_2 camera info and turns them into plain lists, flags
 * and enum values, putting a default in place of any absent key. It also holds stateless selection
 * helpers. selectBestSize sorts supported sizes by area, caps them by a preferred area and accepts
 * a ratio match with 16-pixel alignment slack. selectPrioritizedSize picks the first listed
 * preference that is supported. FocusModeSupport wraps an AF mode list, such as the one
 * readAfModes returns, and answers queries by FocusMode.
 */
package camera

import androidx.camera.camera2.interop.Camera2CameraInfo as j_2
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.util.Rational
import android.util.Size

object CameraInfoReader {
    /**
     * EXTERNAL and UNDEFINED return false; the four named levels return true.
     */
    fun isSupportedHardwareLevel(hardwareLevel: HardwareLevel): Boolean {
        return listOf(
            HardwareLevel.LEGACY,
            HardwareLevel.LIMITED,
            HardwareLevel.FULL,
            HardwareLevel.LEVEL_3
        ).contains(hardwareLevel)
    }

    /**
     * && binds tighter than ||, so FULL and LEVEL_3 pass outright and the capability list is
     * consulted only for LIMITED, which needs BURST_CAPTURE. LEGACY, EXTERNAL and UNDEFINED always
     * return false.
     */
    fun supportsManualControl(
        hardwareLevel: HardwareLevel,
        cameraCapabilitiesList: List<Int>
    ): Boolean {
        return listOf(HardwareLevel.FULL, HardwareLevel.LEVEL_3).contains(hardwareLevel)
                || hardwareLevel == HardwareLevel.LIMITED
                && cameraCapabilitiesList.contains(
            CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BURST_CAPTURE
        )
    }

    fun hasCameraFeature(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    /**
     * Reads the AF modes again on every call; nothing is cached.
     */
    fun hasAfMode(i: Int, cameraInfo: j_2): Boolean {
        return readAfModes(cameraInfo).contains(i)
    }

    /**
     * Int.MAX_VALUE when the key is absent, which lensFacingName reports as UNKNOWN.
     */
    fun readLensFacing(cameraInfo: j_2): Int {
        return cameraInfo.getCameraCharacteristic(CameraCharacteristics.LENS_FACING) ?: Int.MAX_VALUE
    }

    /**
     * An absent key becomes Int.MAX_VALUE, which fromValue turns into UNDEFINED.
     */
    fun readHardwareLevel(cameraInfo: j_2): HardwareLevel {
        return HardwareLevel.fromValue(
            cameraInfo.getCameraCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
                ?: Int.MAX_VALUE
        )
    }

    fun readAfModes(cameraInfo: j_2): List<Int> {
        return cameraInfo.getCameraCharacteristic(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)?.toList()
            ?: listOf()
    }

    /**
     * Queries by output class (SurfaceTexture) rather than by format constant; empty when the map
     * or its sizes are null.
     */
    fun readPreviewSizes(cameraInfo: j_2): List<Size> {
        val streamConfigurationMap = cameraInfo.getCameraCharacteristic(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
        )
        return streamConfigurationMap?.getOutputSizes(SurfaceTexture::class.java)?.toList()
            ?: listOf()
    }

    fun readOutputSizes(cameraInfo: j_2, imageFormat: Int): List<Size> {
        val streamConfigurationMap = cameraInfo.getCameraCharacteristic(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
        )
        return streamConfigurationMap?.let {
            // This return is non-local: it leaves readOutputSizes itself with an empty list when
            // outputFormats lacks the format, skipping getOutputSizes.
            if (!it.outputFormats.contains(imageFormat)) {
                return listOf()
            }
            it.getOutputSizes(imageFormat).toList()
        } ?: listOf()
    }

    fun readAvailableCapabilities(cameraInfo: j_2): List<Int> {
        return cameraInfo.getCameraCharacteristic(
            CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES
        )?.toList() ?: listOf()
    }

    /**
     * An absent key counts as no flash; CameraCapabilities stores the result as hasTorch.
     */
    fun readFlashAvailable(cameraInfo: j_2): Boolean {
        return cameraInfo.getCameraCharacteristic(CameraCharacteristics.FLASH_INFO_AVAILABLE) ?: false
    }

    fun createFocusModeSupport(supportedFocusModes: List<Int>) =
        FocusModeSupport(supportedFocusModes)

    /**
     * Int product of the dimensions, used both as the sort key and for the lower and upper area
     * bounds in selectBestSize.
     */
    fun Size.area() = width * height

    /**
     * Returns the largest size whose area is at least 640x480 and at most preferredSize's, and whose
     * ratio equals the target or passes the 16-pixel test. Returns null if none qualifies. Only
     * area is bounded, so 1920x1080 fits a 1440x1440 limit, since both areas are 2,073,600.
     */
    fun selectBestSize(
        supportedSizes: List<Size>,
        preferredSize: Size,
        targetAspectRatio: Rational
    ): Size? {
        fun matchesSizeAndRatio(size: Size): Boolean {
            val size480p = Size(640, 480)
            return size.area() >= size480p.area() &&
                    (
                            Rational(size.width, size.height) == targetAspectRatio
                                    || matchesAlignedAspectRatio(size, targetAspectRatio)
                            )
        }
        // Sorting by descending area before find makes the first match the largest. For example,
        // with a 1280x720 cap, a 16:9 target and sizes 1920x1080, 1280x720 and 640x480, the
        // 1920x1080 size is filtered out, 1280x720 reduces to 16/9 and is returned, and 640x480 is
        // never reached.
        return supportedSizes.sortedWith { o1, o2 -> o2.area() - o1.area() }
            .filter { it.area() <= preferredSize.area() }
            .find { matchesSizeAndRatio(it) }
    }

    // Tolerates 16-pixel alignment of either dimension when comparing against the target ratio
    private fun matchesAlignedAspectRatio(size: Size, targetAspectRatio: Rational): Boolean {
        // Derives the other dimension as baseSize times the ratio. It accepts only when otherSize
        // is a multiple of 16 and the derived value lies strictly within 16 of it.
        fun isNearAspectRatio(baseSize: Int, otherSize: Int, aspectRatio: Rational): Boolean {
            if (otherSize % 16 != 0) {
                return false
            }
            // Example: 1920x1088 against 16:9 uses base height 1072; 1072*16/9 ≈ 1905.8, which
            // lies inside (1904, 1936), so the size matches.
            val otherSizeDerivedSize =
                (aspectRatio.numerator * baseSize).toDouble() / aspectRatio.denominator
            return (otherSizeDerivedSize > maxOf(
                0,
                otherSize - 16
            ) && otherSizeDerivedSize < otherSize + 16)
        }

        var width = size.width
        var height = size.height
        val swappedAspectRatio = Rational(
            targetAspectRatio.denominator,
            targetAspectRatio.numerator
        )
        // With both sides aligned, the base side is first reduced by 16 and both orientations are
        // tried. With one side aligned, only that side is tested against the unreduced other side.
        // With neither side aligned there is no tolerance.
        return when {
            width % 16 == 0 && height % 16 == 0 -> {
                isNearAspectRatio(maxOf(0, height - 16), width, targetAspectRatio) ||
                        isNearAspectRatio(maxOf(0, width - 16), height, swappedAspectRatio)
            }
            width % 16 == 0 -> {
                isNearAspectRatio(height, width, targetAspectRatio)
            }
            height % 16 == 0 -> {
                isNearAspectRatio(width, height, swappedAspectRatio)
            }
            else -> {
                false
            }
        }
    }

    /**
     * Maps each of the three FocusMode values to its camera2 AF constant and checks whether the
     * wrapped list contains it.
     */
    class FocusModeSupport(private val focusModes: List<Int>) {
        fun supportsFocusMode(focusMode: FocusMode): Boolean {
            val focusModeValue = when (focusMode) {
                FocusMode.AUTO_FOCUS -> CameraCharacteristics.CONTROL_AF_MODE_AUTO
                FocusMode.CONTINUOUS_VIDEO_FOCUS -> CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO
                FocusMode.CONTINUOUS_PICTURE_FOCUS -> CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE
            }
            return focusModes.contains(focusModeValue)
        }
    }

    /**
     * Any other value, including the Int.MAX_VALUE fallback from readLensFacing, yields UNKNOWN.
     */
    fun lensFacingName(lensFacing: Int): String {
        return when (lensFacing) {
            CameraCharacteristics.LENS_FACING_BACK -> "BACK"
            CameraCharacteristics.LENS_FACING_FRONT -> "FRONT"
            CameraCharacteristics.LENS_FACING_EXTERNAL -> "EXTERNAL"
            else -> "UNKNOWN"
        }
    }

    /**
     * The order of preferredSizes decides the winner; the order of sizes does not. Returns null
     * when no preference is supported. Size equality compares width and height.
     */
    fun selectPrioritizedSize(
        sizes: List<Size>,
        preferredSizes: List<Size>
    ): Size? {
        return preferredSizes.firstOrNull { sizes.contains(it) }
    }

    fun containsSize(supportedSizes: List<Size>, targetSize: Size) =
        supportedSizes.contains(targetSize)
}
