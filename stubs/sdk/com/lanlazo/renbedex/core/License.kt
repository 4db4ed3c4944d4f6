// Stand-in for the Mitek MiSnap SDK's licence gate (renamed com.lanlazo.renbedex; no registry serves the SDK). It
// asks the SDK's own native LicensingNativeWrapper (libLicenseVerifier); where that library cannot be loaded, as
// on every machine here, each check refuses with a LicenseException: the licence check stays in force.
package com.lanlazo.renbedex.core

import com.lanlazo.renbedex.core.internal.LicensingNativeWrapper

class LicenseException(message: String) : Exception(message) {
    override val message: String get() = super.message!!
}

enum class LicenseFeature(val value: String) { NFC("NFC"), FACE("Face"), BARCODE("Barcode") }

object LicenseValidator {
    private val wrapper = LicensingNativeWrapper()
    private val loaded: Boolean by lazy { wrapper.loadNativeLibrary() }

    private fun requireLibrary() {
        if (!loaded) throw LicenseException("Licensing library unavailable")
    }

    /** Throws unless [license] is unexpired and covers [feature]. */
    fun validateFeature(license: String, feature: String) {
        requireLibrary()
        if (wrapper.isLicenseExpired(license)) throw LicenseException("License expired")
        if (!wrapper.isFeatureLicensed(license, feature)) throw LicenseException("Feature $feature not licensed")
    }

    fun isValid(license: String): Boolean {
        requireLibrary()
        return !wrapper.isLicenseExpired(license)
    }

    fun isExpired(license: String): Boolean = !isValid(license)
}
