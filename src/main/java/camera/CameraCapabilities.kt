/*
 * Builds an immutable snapshot of one camera's characteristics. The secondary constructor fills
 * each field through CameraInfoReader, so any key the camera does not report falls back to the
 * reader's defaults: empty lists, false, Int.MAX_VALUE facing or UNDEFINED level.
 */
package camera

import androidx.camera.camera2.interop.Camera2CameraInfo as j_2
import android.graphics.ImageFormat
import android.util.Size

data class CameraCapabilities(
    val previewSizes: List<Size>,
    val imageAnalysisSizes: List<Size>,
    val pictureSizes: List<Size>,
    val focusModes: List<Int>,
    val hasTorch: Boolean,
    val facing: Int,
    val hardwareLevel: HardwareLevel,
    val availableCapabilities: List<Int>
) {
    /**
     * Analysis sizes use YUV_420_888 and picture sizes use JPEG. The stream configuration map is
     * looked up separately for previews and for each of the two formats, so it is read three times
     * per construction.
     */
    constructor(cameraInfo: j_2) : this(
        previewSizes = CameraInfoReader.readPreviewSizes(cameraInfo),
        imageAnalysisSizes = CameraInfoReader.readOutputSizes(
            cameraInfo,
            ImageFormat.YUV_420_888
        ),
        pictureSizes = CameraInfoReader.readOutputSizes(cameraInfo, ImageFormat.JPEG),
        focusModes = CameraInfoReader.readAfModes(cameraInfo),
        hasTorch = CameraInfoReader.readFlashAvailable(cameraInfo),
        facing = CameraInfoReader.readLensFacing(cameraInfo),
        hardwareLevel = CameraInfoReader.readHardwareLevel(cameraInfo),
        availableCapabilities = CameraInfoReader.readAvailableCapabilities(cameraInfo)
    )
}
