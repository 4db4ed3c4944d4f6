// Stand-in for the Mitek MiSnap SDK's settings object (renamed com.lanlazo.renbedex; no registry serves the SDK):
// only the members the app's compiled code calls. The licence string is handed on as it is; the SDK's own
// licence checks (LicenseValidator over the native LicensingNativeWrapper) decide on it.
package com.lanlazo.renbedex.core

class RenbeDexSettings(val useCase: UseCase, val license: String) {

    val nfc: Nfc = Nfc()

    enum class UseCase { CHECK_FRONT, CHECK_BACK, PASSPORT, ID_FRONT, ID_BACK, GENERIC_DOCUMENT, BARCODE, FACE, VOICE, NFC }

    class Nfc {
        /** The document's MRZ (from the document scan) that unlocks the chip (BAC/PACE). */
        var mrz: Mrz? = null
        var feedback: a_2? = null
        var enabled: Boolean? = null
        var required: Boolean? = null
        val advanced: Advanced = Advanced()

        /** Feedback while the chip is read. */
        enum class a_2 {
            FOLLOW_SYSTEM, VIBRATE_ONLY;
            companion object
        }

        class Advanced {
            var docType: a_2? = null
            var bsnMasking: Boolean? = null
            var skipPhoto: Boolean? = null

            /** The chip's document type. */
            enum class a_2 {
                PASSPORT, ID, EU_DL;
                companion object
            }
        }
    }
}
