/*
 * Checks a license once at construction, then judges frame by frame whether a barcode is present.
 * The init block stores the license outcome in three fields, and every detect call reads those
 * fields first, so a license exception turns every later call into a License failure. detect
 * reduces the frame to a byte buffer plus a format tag and hands both, with the frame size, to the
 * native wrapper. It then compares the certainty the wrapper returns against a threshold, and each
 * exit path logs one event to the session logger.
 */
package app.barcode

import android.graphics.ImageFormat
import com.lanlazo.renbedex.barcode.internal.BarcodeDetectorNativeWrapper
import com.lanlazo.renbedex.core.Frame
import com.lanlazo.renbedex.core.LicenseException
import com.lanlazo.renbedex.core.MibiData
import com.lanlazo.renbedex.core.a_2
import com.lanlazo.renbedex.core.FrameConverter as g_2
import com.lanlazo.renbedex.core.LicenseValidator

/**
 * Synchronous barcode-presence detector wrapping [BarcodeDetectorNativeWrapper]. Runs on
 * whatever thread the caller invokes [detect] from, and reports whether the license has
 * expired alongside each processed result.
 */
class BarcodeDetector(
    license: String,
    private val detector: BarcodeDetectorNativeWrapper,
) {
    constructor(license: String) : this(license, BarcodeDetectorNativeWrapper())

    private var licensed: Boolean = false
    private var licenseExpired: Boolean = false
    private val licenseError: String?

    private val logger = MibiData.currentSession()

    /**
     * licensed is assigned before the expiry check; if e throws, both flags keep their false
     * defaults and only the exception message is kept.
     */
    init {
        licenseError = try {
            licensed = detector.e(license)
            licenseExpired = LicenseValidator.isExpired(license)
            null
        } catch (e: LicenseException) {
            e.message
        }
    }

    sealed class DetectionResult {
        data class Processed(val detected: Boolean, val licenseExpired: Boolean) : DetectionResult()
        sealed class Failure : DetectionResult() {
            object UnsupportedFormat : Failure()
            object EmptyFrame : Failure()
            data class License(val reason: String) : Failure()
        }
    }

    fun detect(frame: Frame): DetectionResult {
        if (licenseError != null) {
            logger.addEvent("EBDLF")
            return DetectionResult.Failure.License(licenseError)
        }
        if (!licensed) {
            logger.addEvent("EBDLL")
            return DetectionResult.Failure.EmptyFrame
        }

        val imageBytes: ByteArray
        val inputFormat: a_2
        // RGBA frames are converted and then tagged GRAY, and a JPEG's tag comes from the decoded
        // image rather than the input; a failed decode or conversion yields EmptyFrame.
        when (frame.imageFormat) {
            ImageFormat.NV21 -> {
                imageBytes = frame.imageBytes
                inputFormat = a_2.NV21
            }
            ImageFormat.JPEG -> {
                val decoded = g_2.decodeJpeg(frame.imageBytes, true)
                    ?: return DetectionResult.Failure.EmptyFrame
                imageBytes = decoded.imageBytes
                inputFormat = a_2.Companion.a(decoded.imageFormat)
            }
            a_2.RGBA.value -> {
                val converted = g_2.convertRgba(frame)
                    ?: return DetectionResult.Failure.EmptyFrame
                imageBytes = converted.imageBytes
                inputFormat = a_2.GRAY
            }
            a_2.GRAY.value -> {
                imageBytes = frame.imageBytes
                inputFormat = a_2.GRAY
            }
            else -> {
                logger.addEvent("EBDIF")
                return DetectionResult.Failure.UnsupportedFormat
            }
        }

        // For example, a certainty of 499 gives Processed(false, …) and 500 gives Processed(true,
        // …); an expired license never blocks detection, it only sets the flag in the result.
        val certainty = detector.a(imageBytes, frame.imageSize, inputFormat)
        // A certainty of at least 500 counts as a detected barcode.
        val isDetected = certainty >= 500
        if (isDetected) {
            logger.addEvent("SBDSR")
        } else {
            logger.addEvent("EBDNF")
        }
        return DetectionResult.Processed(isDetected, licenseExpired)
    }

    private companion object
}
