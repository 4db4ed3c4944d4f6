package com.lanlazo.renbedex.core.internal

import android.util.Log

class LicensingNativeWrapper {
    fun loadNativeLibrary(): Boolean {
            // A missing or unloadable library is logged and reported as false instead of thrown,
            // so callers must check the result before any license check.
            try {
                System.loadLibrary("LicenseVerifier")
                return true
            } catch (e: UnsatisfiedLinkError) {
                Log.e("LicensingInternal", "Unable to load licensing library", e)
            }
            return false
    }

    /**
     * Check if the license is expired
     * Functionality is located in the native LicenseVerifier library
     * @param license the license to be checked
     * @return whether the license is expired
     */
    fun isLicenseExpired(license: String): Boolean {
        return checkIsExpired(license)
    }

    /**
     * Invoke the native call checkLicense()
     * Functionality is located in the native LicenseVerifier library
     * @param license the license to be checked
     * @param featureName the name of the feature to be verified
     * @return whether the license allows use of this featureName
     */
    fun isFeatureLicensed(license: String, featureName: String) : Boolean {
        return checkLicense(license, featureName)
    }

    /**
     * Both methods are implemented in the native library, so calling them before a successful
     * loadNativeLibrary throws UnsatisfiedLinkError.
     */
    private external fun checkIsExpired(license: String): Boolean
    private external fun checkLicense(license: String, featureName: String): Boolean
}
