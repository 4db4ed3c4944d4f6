// Stand-in for the Mitek MiSnap SDK's settings object (renamed com.lanlazo.renbedex; no registry serves the SDK):
// only the members the app's compiled code calls (app/renbedex/workflow/RenbeDexWorkflowFactory, the NFC reader): a
// use case with its licence string, the document, barcode and face analysis values and the chip-reading values; it keeps
// them. The licence string is handed on as it is; the SDK's own licence checks (LicenseValidator over the native
// LicensingNativeWrapper, the workflow stand-in com.lanlazo.renbedex.workflow.RenbeDexWorkflowActivity) decide on it.
package com.lanlazo.renbedex.core

import java.io.Serializable

class RenbeDexSettings(val useCase: UseCase, val license: String) : Serializable {
    val analysis = Analysis()

    val nfc: Nfc = Nfc()

    enum class UseCase { CHECK_FRONT, CHECK_BACK, PASSPORT, ID_FRONT, ID_BACK, GENERIC_DOCUMENT, BARCODE, FACE, VOICE, NFC }

    class Analysis : Serializable {
        val document = Document()

        /** Face analysis settings, under the SDK's obfuscated accessor names (getter / setter pairs). */
        class Face(private val trigger: a_2? = null) {
            val a: Advanced = Advanced()

            /** The capture trigger. */
            fun c(): a_2? = trigger

            enum class a_2 {
                AUTO, AUTO_SMILE, MANUAL;
                companion object a_3
            }

            class Advanced {
                private var maxAngle: Int? = null
                private var eyesOpenPerMille: Int? = null
                private var fillPerMille: Int? = null
                private var padding: Int? = null
                private var smilePerMille: Int? = null
                private var checks: List<f_2>? = null
                private var smileTimeout: Int? = null

                fun c(): Int? = maxAngle
                fun l(value: Int) { maxAngle = value }
                fun e(): Int? = eyesOpenPerMille
                fun n(value: Int) { eyesOpenPerMille = value }
                fun f(): Int? = fillPerMille
                fun q(value: Int) { fillPerMille = value }
                fun g(): Int? = padding
                fun o(value: Int) { padding = value }
                fun i(): Int? = smilePerMille
                fun m(value: Int) { smilePerMille = value }
                fun j(): List<f_2>? = checks
                fun r(value: List<f_2>) { checks = value }
                fun k(): Int? = smileTimeout
            }
        }

        /** The barcode analysis (the SDK's name for it is obfuscated). */
        val c = BarcodeAnalysis()

        class Document : Serializable {
            /** The document's extraction requirement. */
            var requirement: a_2? = null
                private set

            fun n(requirement: a_2) {
                this.requirement = requirement
            }

            enum class a_2 { OPTIONAL, REQUIRED }
        }

        class BarcodeAnalysis : Serializable {
            var value: Int? = null
                private set

            fun k(value: Int) {
                this.value = value
            }
        }
    }

    class Nfc : Serializable {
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

        class Advanced : Serializable {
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
