/*
 * Picks and describes the back-facing camera through CameraX's Camera2 interop. filterCameras
 * keeps cameras whose picture, preview and analysis sizes each contain one of three preferred
 * resolutions. When none does, it falls back to cameras whose preview and analysis sizes can
 * follow the picture's aspect ratio. createCameraInfo applies the same size rules to one camera
 * and builds a RenbeDexCameraInfo with focus, torch and size choices, or null when the facing
 * differs or a size is missing.
 */
package camera2

import androidx.camera.camera2.interop.Camera2CameraInfo as j_2
import android.hardware.camera2.CameraCharacteristics
import android.util.Rational
import android.util.Size
import camera.CameraCapabilities
import camera.CameraInfoReader
import camera.FocusMode
import com.lanlazo.renbedex.core.RenbeDexCameraInfo

class DefaultCameraSelector : CameraSelector {

    /**
     * Fixed to the back lens; unlike a var, this cannot be changed after construction.
     */
    private val facing = CameraCharacteristics.LENS_FACING_BACK
    /**
     * Largest first; the aspect-ratio fallback always targets 1920x1080, the first entry.
     */
    private val preferredSizes = listOf(Size(1920, 1080), Size(1280, 720), Size(640, 480))

    override fun filterCameras(cameraInfoList: List<j_2>): List<j_2> {
        val cameraInfoGreat = cameraInfoList.filter { meetsRequirements(it, true) }
        // The relaxed pass runs only if the strict pass returns an empty list; the result itself
        // may still be empty.
        return cameraInfoGreat.ifEmpty { cameraInfoList.filter { meetsRequirements(it, false) } }
    }

    override fun createCameraInfo(cameraInfo: j_2): RenbeDexCameraInfo? {
        val aCC = CameraCapabilities(cameraInfo)
        // Cameras with another facing get null here even if they reached this call unfiltered.
        if (aCC.facing != facing) return null

        val focusModeSupport = CameraInfoReader.createFocusModeSupport(aCC.focusModes)
        // Auto, continuous-picture or continuous-video focus each count as autofocus.
        val hasAutoFocus = focusModeSupport.supportsFocusMode(FocusMode.AUTO_FOCUS) ||
                focusModeSupport.supportsFocusMode(FocusMode.CONTINUOUS_PICTURE_FOCUS) ||
                focusModeSupport.supportsFocusMode(FocusMode.CONTINUOUS_VIDEO_FOCUS)
        val hasFlash = aCC.hasTorch
        var previewSize = CameraInfoReader.selectPrioritizedSize(aCC.previewSizes, preferredSizes)
        var imageAnalysisSize = CameraInfoReader.selectPrioritizedSize(aCC.imageAnalysisSizes, preferredSizes)
        val pictureSize = CameraInfoReader.selectPrioritizedSize(aCC.pictureSizes, preferredSizes)

        // E.g. a 1280x720 picture size gives a ratio equal to 16:9, which both fallbacks then
        // target.
        val pictureSizeRatio = pictureSize?.let { Rational(it.width, it.height) }

        // Missing preview or analysis sizes fall back to sizes matching the picture's aspect ratio
        val aspectRatioMatch: Boolean =
            if (previewSize != null && imageAnalysisSize != null) true
            else {
                // No picture size leaves nothing to match; the flag stays true, but the null
                // picture size still makes the method return null.
                if (pictureSizeRatio == null) true
                else {
                    // A size already chosen from the preferred list is kept; only the null one is
                    // looked up by ratio.
                    previewSize = previewSize ?: CameraInfoReader.selectBestSize(
                        supportedSizes = aCC.previewSizes, preferredSize = preferredSizes.first(), targetAspectRatio = pictureSizeRatio
                    )
                    imageAnalysisSize = imageAnalysisSize ?: CameraInfoReader.selectBestSize(
                        supportedSizes = aCC.imageAnalysisSizes, preferredSize = preferredSizes.first(), targetAspectRatio = pictureSizeRatio
                    )
                    // False records that the preferred list did not supply both sizes, whether or
                    // not the fallback succeeded.
                    false
                }
            }

        // All three sizes must be non-null after the fallback, or no info is returned.
        return if (previewSize != null && imageAnalysisSize != null && pictureSize != null) {
            RenbeDexCameraInfo(
                aspectRatioMatch = aspectRatioMatch,
                hasAutoFocus = hasAutoFocus,
                hasFlash = hasFlash,
                previewSize = previewSize,
                imageAnalysisSize = imageAnalysisSize,
                pictureSize = pictureSize,
                hardwareLevel = aCC.hardwareLevel.toString(),
                cameraFacing = CameraInfoReader.lensFacingName(aCC.facing)
            )
        } else null
    }

    /**
     * aspectRatioMatch true asks for exact preferred sizes in preview and analysis; false accepts
     * any size selectBestSize finds for the picture ratio. A picture size from the preferred list
     * is required either way.
     */
    fun meetsRequirements(cameraInfo: j_2, aspectRatioMatch: Boolean): Boolean {
        val aCC = CameraCapabilities(cameraInfo)
        val isExactMatch = preferredSizes.any { CameraInfoReader.containsSize(aCC.pictureSizes, it) }

        val facingIsCorrect = aCC.facing == facing

        val pictureSize = CameraInfoReader.selectPrioritizedSize(sizes = aCC.pictureSizes, preferredSizes = preferredSizes)
        // When the picture size is null, both relaxed checks below turn false.
        val pictureSizeRatio: Rational? = pictureSize?.let { Rational(it.width, it.height) }

        val hasPreviewSize = if (aspectRatioMatch) {
            preferredSizes.any { CameraInfoReader.containsSize(aCC.previewSizes, it) }
        } else {
            pictureSizeRatio != null && CameraInfoReader.selectBestSize(
                supportedSizes = aCC.previewSizes, preferredSize = preferredSizes.first(), targetAspectRatio = pictureSizeRatio
            ) != null
        }
        val hasImageAnalysisSize = if (aspectRatioMatch) {
            preferredSizes.any { CameraInfoReader.containsSize(aCC.imageAnalysisSizes, it) }
        } else {
            pictureSizeRatio != null && CameraInfoReader.selectBestSize(
                supportedSizes = aCC.imageAnalysisSizes, preferredSize = preferredSizes.first(), targetAspectRatio = pictureSizeRatio
            ) != null
        }

        // The camera passes only if facing, preview, picture and analysis checks all hold.
        return facingIsCorrect && hasPreviewSize && isExactMatch && hasImageAnalysisSize
    }

    private companion object
}
