/*
 * Decodes barcode content from camera frames through the native scanner after a one-time license
 * check. The constructor stores the license outcome and may register a display listener that keeps
 * the rotation field current. scanFrame reads that rotation to pick the scanner's orientation
 * mode, normalises the frame bytes and runs the scanner; toResult then turns the scanner's result
 * into a Barcode. release frees the scanner and the listener, and because the listener reaches the
 * context only through a weak reference, rotation stops updating once that context is collected.
 */
package app.barcode

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import com.manateeworks.BarcodeScanner
import com.lanlazo.renbedex.barcode.internal.BarcodeDetectorNativeWrapper
import com.lanlazo.renbedex.barcode.internal.BarcodeScannerNativeWrapper
import com.lanlazo.renbedex.core.Barcode
import com.lanlazo.renbedex.core.Frame
import com.lanlazo.renbedex.core.LicenseException
import com.lanlazo.renbedex.core.RenbeDexSettings
import com.lanlazo.renbedex.core.MibiData
import com.lanlazo.renbedex.core.a_2
import com.lanlazo.renbedex.core.g_2
import com.lanlazo.renbedex.core.h_2
import com.lanlazo.renbedex.core.m_2
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException

/**
 * Synchronous barcode decoder over the native barcode scanner. Runs on whatever thread
 * the caller invokes [scanFrame]/[release] from, and reports whether the license has
 * expired alongside each processed result.
 */
class BarcodeReader(
    activityContext: Context,
    private val barcodeSettings: RenbeDexSettings.Analysis.Barcode,
    license: String,
    /** Whether this instance registers a `DisplayManager.DisplayListener` to keep track
     *  of display rotation changes. */
    private val displayListening: Boolean,
    private val scanner: BarcodeScannerNativeWrapper,
) {
    /**
     * Turns on display listening and builds the scanner from the settings: an unset or
     * out-of-range max length becomes 64 (for example, 3000 lies outside 1..2031), and an unset
     * level becomes MEDIUM.
     */
    constructor(
        activityContext: Context,
        barcodeSettings: RenbeDexSettings.Analysis.Barcode,
        license: String,
    ) : this(
        activityContext = activityContext,
        barcodeSettings = barcodeSettings,
        license = license,
        displayListening = true,
        scanner = BarcodeScannerNativeWrapper(
            activityContext,
            barcodeSettings.maxLengthOrDefault(),
            barcodeSettings.levelOrDefault().value,
        ),
    )

    private var licensed: Boolean = false
    private var licenseExpired: Boolean = false
    private val licenseError: String?

    private val logger = MibiData.a.f()

    private var rotation: Int = m_2.c(activityContext)
    private val contextRef = WeakReference(activityContext)
    /**
     * Only onDisplayChanged acts, and it does so for any display id by re-reading rotation; if the
     * context is gone, the last value stays.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
        override fun onDisplayChanged(displayId: Int) {
            val context = contextRef.get()
            if (context != null) {
                rotation = m_2.c(context)
            }
        }
    }

    init {
        licenseError = try {
            // The scanner gets the license after it passes through BarcodeDetectorNativeWrapper.c,
            // while the expiry check uses the raw string; if e throws, both flags keep their false
            // defaults.
            licensed = scanner.e(BarcodeDetectorNativeWrapper.c.c(license))
            licenseExpired = h_2.a.b(license)
            null
        } catch (e: LicenseException) {
            e.message
        }
        if (displayListening) {
            val displayManager =
                activityContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            // Callbacks run on the constructing thread's looper, or on the main looper when that
            // thread has none, so rotation can change between scanFrame calls.
            displayManager.registerDisplayListener(
                displayListener,
                Handler(Looper.myLooper() ?: Looper.getMainLooper()),
            )
        }
    }

    sealed class ScanResult {
        data class Processed(val barcode: Barcode? = null, val licenseExpired: Boolean) : ScanResult()
        sealed class Failure : ScanResult() {
            object UnsupportedFormat : Failure()
            object EmptyFrame : Failure()
            data class License(val reason: String) : Failure()
        }
    }

    /**
     * Several native codes share one type, such as 3 to 6 for RSS and 11 or 20 for CODE_128; any
     * other code, say 7, gives null and the Barcode then carries no type.
     */
    private fun toBarcodeType(mwType: Int): Barcode.a_2? = when (mwType) {
        1 -> Barcode.a_2.DATA_MATRIX
        2 -> Barcode.a_2.CODE_39
        3, 4, 5, 6 -> Barcode.a_2.RSS
        11, 20 -> Barcode.a_2.CODE_128
        12 -> Barcode.a_2.PDF417
        13 -> Barcode.a_2.QR
        14 -> Barcode.a_2.AZTEC_CODE
        15, 16 -> Barcode.a_2.CODE_2_OF_5
        17 -> Barcode.a_2.CODE_93
        18 -> Barcode.a_2.CODABAR
        else -> null
    }

    /**
     * A missing result or missing raw bytes counts as a processed frame without a barcode, not as
     * a failure.
     */
    private fun toResult(mwResult: BarcodeScanner.b_2?): ScanResult {
        val rawBytes = mwResult?.c
        if (mwResult == null || rawBytes == null) {
            logger.b("EBASF")
            return ScanResult.Processed(licenseExpired = licenseExpired)
        }
        // Use the first charset that decodes the raw bytes; otherwise keep the scanner's text.
        val encodings = arrayOf(
            Charsets.b,
            Charsets.g,
            Charsets.f,
            Charsets.c,
        )
        var mwValue: String = mwResult.a
        for (encoding in encodings) {
            try {
                // newDecoder reports malformed input by throwing instead of substituting
                // characters, so a charset that cannot decode the bytes is skipped; if all four
                // fail, mwValue keeps the scanner's text.
                mwValue = encoding.newDecoder().decode(ByteBuffer.wrap(rawBytes)).toString()
                break
            } catch (e: CharacterCodingException) {
                encoding.name()
            }
        }

        // A negative type code drops the barcode even though bytes were read; a non-negative code
        // unknown to toBarcodeType still yields a barcode with a null type.
        return if (mwResult.f >= 0) {
            logger.b("SBASR")
            ScanResult.Processed(Barcode(mwValue, rawBytes, toBarcodeType(mwResult.f)), licenseExpired)
        } else {
            logger.b("EBAIR")
            ScanResult.Processed(licenseExpired = licenseExpired)
        }
    }

    fun scanFrame(frame: Frame): ScanResult {
        if (licenseError != null) {
            logger.b("EBALF")
            return ScanResult.Failure.License(licenseError)
        }
        if (!licensed) {
            logger.b("EBALL")
            return ScanResult.Failure.EmptyFrame
        }

        // Only the bytes reach the scanner, along with the frame's width and height; a failed JPEG
        // decode or RGBA conversion, or one without bytes, yields EmptyFrame.
        val imageBytes = when (frame.imageFormat) {
            ImageFormat.NV21 -> frame.imageBytes
            ImageFormat.JPEG -> {
                val decoded = g_2.c(frame.imageBytes, true)
                    ?: return ScanResult.Failure.EmptyFrame
                decoded.imageBytes ?: return ScanResult.Failure.EmptyFrame
            }
            a_2.RGBA.value -> {
                val converted = g_2.f(frame)
                    ?: return ScanResult.Failure.EmptyFrame
                converted.imageBytes ?: return ScanResult.Failure.EmptyFrame
            }
            a_2.GRAY.value -> frame.imageBytes
            else -> {
                logger.b("EBAIF")
                return ScanResult.Failure.UnsupportedFormat
            }
        }

        // The settings give LANDSCAPE as 2, PORTRAIT as 1 and DEVICE as the current rotation, and
        // an unset orientation counts as LANDSCAPE, so by default the code is 2 whatever the
        // device rotation.
        val isOrientationMismatch = m_2.e(
            rotation,
            barcodeSettings.orientationCode(rotation),
            frame.rotationDegrees,
        )
        scanner.d(
            if (isOrientationMismatch) 1
            else 2,
        )

        val decoded = scanner.f(imageBytes, frame.imageSize.width, frame.imageSize.height)
        val mwResult = decoded?.let {
            // g() selects how the bytes are read: with 1 they are the payload, and the result is
            // built by hand with text decoded as UTF-8 by String(it), which toResult may replace.
            // With 2 they are parsed into a list and only the first entry is kept; any other
            // value, or null bytes from f, gives no barcode.
            when (scanner.g()) {
                1 -> BarcodeScanner.b_2().also { result ->
                    result.c = decoded
                    result.a = String(it)
                    result.f = scanner.a()
                    result.e = decoded.size
                }
                2 -> {
                    val resultsList = scanner.c(decoded)
                    if (scanner.b(resultsList) > 0) resultsList.a(0) else null
                }
                else -> null
            }
        }
        return toResult(mwResult)
    }

    /** Releases the native scanner and, if registered, the display listener. */
    fun release() {
        scanner.h()
        if (displayListening) {
            val context = contextRef.get()
            val displayManager = context
                ?.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            displayManager.unregisterDisplayListener(displayListener)
        }
    }
}
