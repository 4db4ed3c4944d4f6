/*
 * Picks and describes a front-facing camera through CameraX's Camera2 interop. filterCameras first
 * keeps cameras whose picture, preview and image-analysis sizes each include one of three
 * preferred resolutions. Only if none qualifies does it accept cameras whose preview and analysis
 * sizes can match the picture's aspect ratio instead. createCameraInfo turns one camera into a
 * RenbeDexCameraInfo with focus, torch and size choices, using the same preferred list and
 * fallback. It returns null for another facing or when any size stays missing.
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

class ConfigurableCameraSelector : CameraSelector {

    private var facing: Int = CameraCharacteristics.LENS_FACING_FRONT
    /**
     * Ordered largest first; selectPrioritizedSize gets them in this order, and the aspect-ratio
     * fallback always aims at the first entry, 1920x1080.
     */
    private val preferredSizes: List<Size> = listOf(Size(1920, 1080), Size(1280, 720), Size(640, 480))

    override fun filterCameras(cameraInfoList: List<j_2>): List<j_2> {

        val cameraInfoGreat = cameraInfoList.filter { meetsRequirements(it, true) }

        // Strict pass first, relaxed pass only when the strict one keeps nothing; a camera failing
        // both is dropped, so the result can be empty.
        return cameraInfoGreat.ifEmpty { cameraInfoList.filter { meetsRequirements(it, false) } }
    }

    override fun createCameraInfo(cameraInfo: j_2): RenbeDexCameraInfo? {

        val aCC = CameraCapabilities(cameraInfo)
        // Facing is checked again here, so a camera with another lens facing yields null whatever
        // list the caller passes in.
        if (aCC.facing != facing) return null

        val focusModeSupport = CameraInfoReader.createFocusModeSupport(aCC.focusModes)
        // Any one of the three autofocus modes is enough; other modes alone leave this false.
        val hasAutoFocus = focusModeSupport.supportsFocusMode(FocusMode.AUTO_FOCUS) ||
                focusModeSupport.supportsFocusMode(FocusMode.CONTINUOUS_PICTURE_FOCUS) ||
                focusModeSupport.supportsFocusMode(FocusMode.CONTINUOUS_VIDEO_FOCUS)

        val hasFlash = aCC.hasTorch

        var previewSize = CameraInfoReader.selectPrioritizedSize(aCC.previewSizes, preferredSizes)
        var imageAnalysisSize = CameraInfoReader.selectPrioritizedSize(aCC.imageAnalysisSizes, preferredSizes)
        val pictureSize = CameraInfoReader.selectPrioritizedSize(aCC.pictureSizes, preferredSizes)

        // Ratio of the chosen picture size, e.g. 1920x1080 gives a value equal to 16:9, used as
        // the target when a fallback size is needed.
        val pictureSizeRatio = pictureSize?.let { Rational(it.width, it.height) }

        // If picture ratio is not set, set true
        val aspectRatioMatch: Boolean =
            if (previewSize != null && imageAnalysisSize != null) true
            else {
                // With no picture size there is nothing to match, so the flag stays true, and the
                // null picture size makes the final check return null anyway.
                if (pictureSizeRatio == null) true
                else {
                    // Only a missing size is replaced; one already found in the preferred list is
                    // kept. Example: preview 1280x720 found, analysis none, picture 1920x1080, so
                    // analysis falls back to whatever selectBestSize picks for 16:9 near
                    // 1920x1080.
                    previewSize = previewSize ?: CameraInfoReader.selectBestSize(
                        supportedSizes = aCC.previewSizes, preferredSize = preferredSizes.first(), targetAspectRatio = pictureSizeRatio
                    )

                    imageAnalysisSize = imageAnalysisSize ?: CameraInfoReader.selectBestSize(
                        supportedSizes = aCC.imageAnalysisSizes, preferredSize = preferredSizes.first(), targetAspectRatio = pictureSizeRatio
                    )

                    // False means at least one size came from the aspect-ratio fallback, even if
                    // that fallback also found nothing.
                    false
                }
            }

        // Any size still null after the fallback means there is no usable configuration, so no
        // info is built.
        return if (previewSize != null && imageAnalysisSize != null && pictureSize != null) {
            // hardwareLevel is passed as its string form, and the facing as the name
            // lensFacingName gives.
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
     * With aspectRatioMatch true, preview and analysis must each contain a preferred size exactly;
     * with false, they need only a size selectBestSize finds for the picture's ratio. In both
     * modes the picture sizes must contain a preferred size.
     */
    fun meetsRequirements(cameraInfo: j_2, aspectRatioMatch: Boolean): Boolean {

        val aCC = CameraCapabilities(cameraInfo)
        // At least one of the preferred sizes is supported
        val isExactMatch = preferredSizes.any { CameraInfoReader.containsSize(aCC.pictureSizes, it) }

        val facingIsCorrect = aCC.facing == facing

        val pictureSize = CameraInfoReader.selectPrioritizedSize(sizes = aCC.pictureSizes, preferredSizes = preferredSizes)
        // A null picture size makes both relaxed-mode checks below false.
        val pictureSizeRatio : Rational? = pictureSize?.let { Rational(it.width, it.height) }

        val hasPreviewSize = if (aspectRatioMatch)  {
                            preferredSizes.any { CameraInfoReader.containsSize(aCC.previewSizes, it) }
                            } else {
                            pictureSizeRatio != null && CameraInfoReader.selectBestSize(
                                supportedSizes = aCC.previewSizes,preferredSize = preferredSizes.first(), targetAspectRatio = pictureSizeRatio) != null
                            }

        val hasImageAnalysisSize = if (aspectRatioMatch) {
                                preferredSizes.any { CameraInfoReader.containsSize(aCC.imageAnalysisSizes, it) }
                            }
                             else {
                                pictureSizeRatio != null && CameraInfoReader.selectBestSize(
                                    supportedSizes = aCC.imageAnalysisSizes,preferredSize = preferredSizes.first(), targetAspectRatio = pictureSizeRatio) != null
                             }


        // All four conditions must hold; facing comes from the field, front by default.
        return facingIsCorrect && hasPreviewSize && isExactMatch && hasImageAnalysisSize
    }

    private companion object
}
