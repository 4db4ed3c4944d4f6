// Stand-in for the Mitek MiSnap SDK's barcode-presence detector wrapper (renamed com.lanlazo.renbedex; no registry
// serves the SDK), under the obfuscated member names app.barcode.BarcodeDetector calls. Licensing goes through the
// SDK's licence gate (LicenseValidator: refuses without the native licence library); the detection itself is in the
// native library "barcodeDetector", absent here.
package com.lanlazo.renbedex.barcode.internal

import android.util.Size
import com.lanlazo.renbedex.core.LicenseFeature
import com.lanlazo.renbedex.core.LicenseValidator
import com.lanlazo.renbedex.core.a_2

class BarcodeDetectorNativeWrapper {
    /** Licenses the detector for [license]: throws LicenseException when refused; false when the detector library is missing. */
    fun e(license: String): Boolean {
        LicenseValidator.validateFeature(license, LicenseFeature.BARCODE.value)
        return try {
            System.loadLibrary("barcodeDetector")
            true
        } catch (e: UnsatisfiedLinkError) {
            false
        }
    }

    /** Certainty (0..1000) that the image holds a barcode. */
    external fun a(imageBytes: ByteArray, imageSize: Size, format: a_2): Int
}
