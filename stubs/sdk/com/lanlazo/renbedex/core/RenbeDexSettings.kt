// Stand-in for the settings of the Mitek MiSnap SDK (renamed com.lanlazo.renbedex), which no package registry
// serves. Only the members the app calls (app/renbedex/workflow/RenbeDexWorkflowFactory): a use case with its licence
// string, and the document and barcode analysis values the factory sets; it keeps them. The workflow stand-in
// (com.lanlazo.renbedex.workflow.RenbeDexWorkflowActivity) checks the licence.
package com.lanlazo.renbedex.core

import java.io.Serializable

class RenbeDexSettings(val useCase: UseCase, val license: String) : Serializable {
    val analysis = Analysis()

    enum class UseCase { ID_FRONT, ID_BACK, PASSPORT, BARCODE, NFC, FACE }

    class Analysis : Serializable {
        val document = Document()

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
}
