/*
 * Checks camera frames for a single, well-framed face and reports which framing checks it passes.
 * Each frame becomes a detector input, runs through the face detector, and the faces found are
 * measured and compared against thresholds from the face analysis settings. A license check runs
 * once at construction, and if it failed, every analyze call returns a license failure without
 * running detection. Detector failures are mapped to failure kinds by exception type, and each
 * kind is recorded as an event. While a result is built, the check helpers write keyed diagnostics
 * into a shared JSON map, which is logged only when it differs from the previous frame's.
 */
package face.analysis

import android.graphics.ImageFormat
import android.graphics.Rect
import android.util.Log
import android.util.Size
import app.facedetect.FaceDetectorWrapper
import app.facedetect.toInputImage
import com.google.mlkit.common.MlKitException
import com.lanlazo.renbedex.core.Frame
import com.lanlazo.renbedex.core.LicenseException
import com.lanlazo.renbedex.core.RenbeDexSettings
import com.lanlazo.renbedex.core.MibiData
import com.lanlazo.renbedex.core.FrameConverter as g_2
import com.lanlazo.renbedex.core.LicenseFeature as k_2
import com.lanlazo.renbedex.core.LicenseValidator
import facemodel.DetectedFace
import java.util.concurrent.ExecutionException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import org.json.JSONObject

/**
 * The detector is a constructor parameter with a default, so a different FaceDetectorWrapper can
 * be supplied in its place.
 */
class FaceAnalyzer(
    private val settings: RenbeDexSettings.Analysis.Face,
    license: String,
    private val faceDetector: FaceDetectorWrapper = FaceDetectorWrapper(),
) {
    /**
     * Counts frames for the luma warm-up; it is advanced only by getLumaAfterWarmUp and cleared by
     * reset.
     */
    private var frameCount = 0
    /**
     * Collects diagnostics for the frame being built; buildResult and the check helpers add keys,
     * and buildResult swaps in a fresh object after each frame.
     */
    private var faceAnalysisUxp: JSONObject = JSONObject()
    /**
     * Holds the previous frame's diagnostics so that unchanged ones are not logged again.
     */
    private var previousUxp: JSONObject = JSONObject()
    private val eventLogger: MibiData = MibiData.currentSession()
    /**
     * Declared before licenseError because property initializers run in declaration order;
     * declared after it, this false would overwrite the value set inside licenseError's
     * initializer.
     */
    private var licenseExpired = false
    /**
     * Null means validation passed; otherwise it holds the LicenseException message.
     * licenseExpired is set only when validateFeature does not throw.
     */
    private val licenseError: String? = try {
        val licenseValidator = LicenseValidator
        licenseValidator.validateFeature(
            license,
            k_2.FACE.value
        )
        licenseExpired = licenseValidator.isExpired(license)
        null
    } catch (e: LicenseException) {
        e.message
    }

    fun analyze(frame: Frame): AnalysisResult {
        // A stored license error short-circuits every call, so the detector never runs for an
        // unlicensed instance.
        licenseError?.let {
            eventLogger.addEvent("EFALF")
            return AnalysisResult.Failure.License(licenseError)
        }

        val inputImage = frame.toInputImage()
        val result = if (inputImage != null) {
            val detectionResult = faceDetector.detectFaces(inputImage)

            // Luma is computed only after a successful detection, so frames that are skipped or
            // fail do not advance the warm-up count.
            if (detectionResult is FaceDetectorWrapper.FaceDetectionResult.Success) {
                val faces = detectionResult.faces

                val luma = getLumaAfterWarmUp(frame)
                return buildResult(faces, frame.imageSize, frame.rotationDegrees, luma)
            } else {
                val failure = detectionResult as FaceDetectorWrapper.FaceDetectionResult.Failure
                classifyError(failure)
                    .also {
                        // classifyError returns only the five kinds listed here, so the else
                        // branch covers Skipped and License, which it never produces.
                        when (it) {
                            AnalysisResult.Failure.UnknownError -> eventLogger.addEvent("EFADP")
                            AnalysisResult.Failure.Interrupted -> eventLogger.addEvent("EFADN")
                            AnalysisResult.Failure.TaskFailed -> eventLogger.addEvent("EFAFDE")
                            AnalysisResult.Failure.Unrecoverable -> eventLogger.addEvent("EFADI")
                            AnalysisResult.Failure.Unavailable -> eventLogger.addEvent("EFADD")
                            else -> {}
                        }
                    }
            }
        } else {
            // A frame that cannot be converted into a detector input is reported as Skipped rather
            // than as a detector error.
            eventLogger.addEvent("EFAII")
            return AnalysisResult.Failure.Skipped
        }
        return result
    }

    /**
     * Closes the detector and restarts luma warm-up; the previous diagnostics are kept, so an
     * identical first frame after reset is not logged again.
     */
    fun reset() {
        faceDetector.close()
        frameCount = 0
    }

    /**
     * Only NV21 frames yield a luma value; any other format gives null.
     */
    fun getLuma(frame: Frame): Int? {
        return when (frame.imageFormat) {
            ImageFormat.NV21 -> g_2.processNv21(frame)
            else -> null
        }
    }

    // Luma is not computed for the first frames after a reset.
    fun getLumaAfterWarmUp(frame: Frame): Int? {
        // The first four calls after construction or reset return null. With frameCount 0 to 3
        // each call only increments, and the fifth call computes luma.
        if (frameCount < 4) {
            frameCount++
            return null
        }
        return getLuma(frame)
    }

    fun buildResult(
        detectedFaces: List<DetectedFace>,
        imageSize: Size,
        rotationDegrees: Int,
        luma: Int?
    ): AnalysisResult.Processed {
        val result: AnalysisResult.Processed
        // Zero faces gives no passed checks. One face runs every check. Two or more faces pass
        // only IS_FACE_FOUND, because IS_SINGLE_FACE_DETECTED is added only in the one-face
        // branch.
        when (detectedFaces.size) {
            0 -> {
                faceAnalysisUxp.put(
                    "FAINF",
                    0
                )
                result = AnalysisResult.Processed(
                    faceIqasResult = AnalysisResult.Processed.FaceIqasResult.Factory.empty().copy(luma = luma),
                    licenseExpired = licenseExpired
                )
            }
            1 -> {
                // Measurements use this size rather than the raw frame size; for example, a
                // 1920x1080 frame at 90 degrees is measured as 1080x1920.
                val adjustedImageSize = adjustImageSize(
                    imageSize.width,
                    imageSize.height,
                    rotationDegrees
                )
                val checkList: MutableList<AnalysisResult.Processed.FaceCheck> = ArrayList()
                checkList.add(AnalysisResult.Processed.FaceCheck.IS_FACE_FOUND)
                checkList.add(AnalysisResult.Processed.FaceCheck.IS_SINGLE_FACE_DETECTED)
                val face = detectedFaces.first()
                val boundingBox = face.boundingBox
                val pitchAngle = face.pitchAngle
                val yawAngle = face.yawAngle
                val rollAngle = face.rollAngle
                // A missing eye or smile confidence counts as 0, which fails those checks unless
                // the threshold is 0 or below.
                val leftEyeOpenConfidence = face.leftEyeOpenConfidence ?: 0f
                val rightEyeOpenConfidence = face.rightEyeOpenConfidence ?: 0f
                val smileConfidence = face.smileConfidence ?: 0f
                val horizontalFill = toPerMille(
                    boundingBox.width(),
                    adjustedImageSize.width
                )
                val padding = getPadding(boundingBox, adjustedImageSize)
                faceAnalysisUxp.put("FAISF", 1)
                // The smile confidence is always recorded for a single face, even when the smile
                // check passes.
                faceAnalysisUxp.put("FAISC", roundConfidence(smileConfidence))
                if (isFillEnough(horizontalFill)) {
                    checkList.add(AnalysisResult.Processed.FaceCheck.IS_FACE_WITHIN_MIN_FILL)
                }
                if (isPaddingEnough(padding)) {
                    checkList.add(AnalysisResult.Processed.FaceCheck.IS_FACE_WITHIN_MIN_PADDING)
                }
                if (isWithinMaxAngle(pitchAngle, yawAngle, rollAngle)) {
                    checkList.add(AnalysisResult.Processed.FaceCheck.IS_FACE_WITHIN_MAX_ANGLE)
                }
                if (hasOpenEyes(leftEyeOpenConfidence, rightEyeOpenConfidence)) {
                    checkList.add(AnalysisResult.Processed.FaceCheck.IS_WITH_EYES_OPEN)
                }
                if (isSmiling(smileConfidence)) {
                    checkList.add(AnalysisResult.Processed.FaceCheck.IS_SMILING)
                }

                val faceIqasResult = AnalysisResult.Processed.FaceIqasResult(
                    boundingBox, horizontalFill, padding,
                    pitchAngle, yawAngle, rollAngle, leftEyeOpenConfidence, rightEyeOpenConfidence,
                    smileConfidence, luma
                )

                // The corners are in the order documented on Processed.faceBoundingBox: top left,
                // top right, bottom right, bottom left.
                val faceCoordinatesToDraw = arrayOf(
                    intArrayOf(boundingBox.left, boundingBox.top),
                    intArrayOf(boundingBox.right, boundingBox.top),
                    intArrayOf(boundingBox.right, boundingBox.bottom),
                    intArrayOf(boundingBox.left, boundingBox.bottom)
                )

                result = AnalysisResult.Processed(
                    faceIqasResult, checkList, faceCoordinatesToDraw, licenseExpired
                )
            }
            else -> {
                // The count is stored as a string, so sameUxp treats it as a string and not as a
                // number.
                faceAnalysisUxp.put(
                    "FAMFF",
                    detectedFaces.size.toString()
                )
                result = AnalysisResult.Processed(
                    faceIqasResult = AnalysisResult.Processed.FaceIqasResult.Factory.empty().copy(luma = luma),
                    passedFaceChecks = listOf(AnalysisResult.Processed.FaceCheck.IS_FACE_FOUND),
                    faceBoundingBox = emptyArray(),
                    licenseExpired = licenseExpired
                )
            }
        }
        //logging
        if (faceAnalysisUxp.length() > 0 && !sameUxp(faceAnalysisUxp, previousUxp)) {
            // Each branch above adds at least one key, so a frame is logged whenever its
            // diagnostics differ from the last frame's. Two consecutive frames with no face both
            // give {"FAINF":0}, and only the first is logged.
            eventLogger.addEvent("FFAAF", faceAnalysisUxp.toString())
        }
        // previousUxp is replaced on every call, whether or not anything was logged.
        previousUxp = faceAnalysisUxp
        faceAnalysisUxp = JSONObject()
        return result
    }

    /**
     * Two maps are the same when they have the same size and every key maps to an equal value; key
     * order is ignored, and the integer 0 and the string "0" differ.
     */
    private fun sameUxp(faceAnalysisUxp1: JSONObject, previousUxp1: JSONObject): Boolean {
        if (faceAnalysisUxp1.length() != previousUxp1.length()) {
            return false
        }
        val keys = faceAnalysisUxp1.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (!previousUxp1.has(key) || faceAnalysisUxp1[key] != previousUxp1[key]) {
                return false
            }
        }
        return true
    }

    private fun roundConfidence(confidence: Float): Float {
        // Rounds to two decimals and zeroes small values: 0.456 becomes 0.46, while 0.04 and 0.05
        // both become 0.0.
        val roundedConfidence = round(confidence * 100) / 100
        return if (roundedConfidence <= 0.05f) 0.0f else roundedConfidence
    }

    private fun classifyError(
        failure: FaceDetectorWrapper.FaceDetectionResult.Failure
    ): AnalysisResult.Failure {
        val exception = failure.exception
        return when (exception) {
            is MlKitException -> {
                Log.e(TAG, "Unable to analyze frame, ML Kit exception", exception)
                when (exception.errorCode) {
                    MlKitException.UNAVAILABLE -> AnalysisResult.Failure.Unavailable
                    else -> AnalysisResult.Failure.Unrecoverable
                }
            }
            is IllegalStateException -> {
                Log.e(TAG, "Unable to continue, unrecoverable exception", exception)
                AnalysisResult.Failure.Unrecoverable
            }
            is ExecutionException -> {
                Log.e(TAG, "Unable to analyze frame, ML Kit Task failed", exception)
                AnalysisResult.Failure.TaskFailed
            }
            is InterruptedException -> {
                Log.e(TAG, "Unable to analyze frame, execution interrupted", exception)
                AnalysisResult.Failure.Interrupted
            }
            else -> {
                Log.e(TAG, "Unable to analyze frame", exception)
                AnalysisResult.Failure.UnknownError
            }
        }
    }

    private fun toPerMille(frac: Int, whole: Int): Float {
        // Float division, so a 300-pixel-wide box in a 1080-pixel-wide image gives about 277.8. A
        // zero width gives Infinity, or NaN when both values are zero.
        return frac.toFloat() / whole * 1000
    }

    /**
     * Returns the smallest gap between the box and any image edge. Box (100, 50, 900, 1200) in
     * 1080x1920 gives gaps of 100, 50, 180 and 720, so 50. Negative gaps from a box outside the
     * image are clamped to 0.
     */
    private fun getPadding(faceBox: Rect, imageSize: Size): Int {
        val fromLeft = faceBox.left
        val fromTop = faceBox.top
        val fromRight = imageSize.width - faceBox.right
        val fromBottom = imageSize.height - faceBox.bottom
        return max(
            0,
            min(
                fromLeft,
                min(fromTop, min(fromRight, fromBottom))
            )
        )
    }

    private fun adjustImageSize(width: Int, height: Int, rotationDegrees: Int): Size {
        return if (rotationDegrees == 90 || rotationDegrees == 270) Size(height, width) else Size(
            width,
            height
        )
    }

    private fun isFillEnough(horizontalFill: Float): Boolean {
        // The fill passes when it is at least the value from resolveMaxDistance; a failing fill is
        // logged as a string.
        val result: Boolean = horizontalFill >= settings.a.resolveMaxDistance()
        if (!result) {
            faceAnalysisUxp.put(
                "FAIMF",
                horizontalFill.toString()
            )
        }
        return result
    }

    private fun isPaddingEnough(padding: Int): Boolean {
        // The padding passes when it is at least the value from resolveRollLimit.
        val result: Boolean = padding >= settings.a.resolveRollLimit()
        if (!result) {
            faceAnalysisUxp.put(
                "FAIMP",
                padding
            )
        }
        return result
    }

    private fun isWithinMaxAngle(pitchAngle: Float, yawAngle: Float, rollAngle: Float): Boolean {
        // Uses the largest absolute angle; pitch -5, yaw 22 and roll 3 give 22, which is compared
        // with resolveMaxAngle.
        val rotation = Math.max(
            abs(pitchAngle),
            max(abs(yawAngle), abs(rollAngle))
        )
        val result = rotation <= settings.a.resolveMaxAngle()
        if (!result) {
            faceAnalysisUxp.put(
                "FAIMA",
                roundConfidence(rotation)
            )
        }
        return result
    }

    private fun hasOpenEyes(leftEyeOpenConfidence1: Float, rightEyeOpenConfidence1: Float): Boolean {
        // The setting is read in thousandths, so 600 means a confidence of 0.6. Both eyes must
        // reach it, and on failure the lower of the two is logged.
        val confidenceValue = settings.a.resolveMinDistance().toFloat() / 1000
        val result =
            leftEyeOpenConfidence1 >= confidenceValue && rightEyeOpenConfidence1 >= confidenceValue
        if (!result) {
            faceAnalysisUxp.put(
                "FAIEO",
                roundConfidence(
                    Math.min(leftEyeOpenConfidence1, rightEyeOpenConfidence1)
                )
            )
        }
        return result
    }

    private fun isSmiling(smileConfidence: Float): Boolean {
        // Uses the same thousandths scale as hasOpenEyes but logs nothing on failure, since the
        // smile value is already recorded in buildResult.
        return smileConfidence >= settings.a.resolveStableFrames() / 1000f
    }

    sealed class AnalysisResult {
        /**
         * Failure kinds: five come from classifyError, Skipped covers frames without a detector
         * input, and License carries the validation message.
         */
        sealed class Failure : AnalysisResult() {
            object UnknownError : Failure()
            object Unavailable : Failure()
            object Unrecoverable : Failure()
            object Skipped : Failure()
            object TaskFailed : Failure()
            object Interrupted : Failure()
            data class License(val reason: String) : Failure()
        }

        /**
         * Processed is a data class with an array property, so equals and hashCode compare
         * faceBoundingBox by reference, not by content.
         */
        data class Processed(
            val faceIqasResult: FaceIqasResult,
            val passedFaceChecks: List<FaceCheck> = emptyList(),
            /** List of 4 points: top left, top right, bottom right, bottom left */
            val faceBoundingBox: Array<IntArray> = emptyArray(),
            val licenseExpired: Boolean
        ) : AnalysisResult() {
            data class FaceIqasResult(
                val faceBoundingBox: Rect,
                val horizontalFill: Float,
                val padding: Int,
                val pitchAngle: Float,
                val yawAngle: Float,
                val rollAngle: Float,
                val leftEyeOpenConfidence: Float,
                val rightEyeOpenConfidence: Float,
                val smileConfidence: Float,
                val luma: Int? = null
            ) {
                companion object Factory
                {
                    // Gives zero measurements, an empty Rect and null luma; buildResult copies in
                    // the frame's luma when fewer or more than one face is found.
                    fun empty(): FaceIqasResult {
                        return FaceIqasResult(Rect(), 0f, 0, 0f, 0f, 0f, 0f, 0f, 0f, null)
                    }
                }
            }

            /**
             * passedFaceChecks holds only the checks that passed, in the order buildResult adds
             * them.
             */
            enum class FaceCheck {
                IS_FACE_WITHIN_MIN_PADDING,
                IS_FACE_WITHIN_MIN_FILL,
                IS_FACE_WITHIN_MAX_ANGLE,
                IS_FACE_FOUND,
                IS_SINGLE_FACE_DETECTED,
                IS_WITH_EYES_OPEN,
                IS_SMILING
            }
        }
    }

    companion object {

        /**
         * Log tag used by classifyError for detector failures.
         */
        private const val TAG = "RenbeDexFaceAnalyzer"

    }

}
