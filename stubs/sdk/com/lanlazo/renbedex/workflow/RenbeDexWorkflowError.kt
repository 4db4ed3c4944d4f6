// Stand-in for the workflow errors of the Mitek MiSnap SDK (renamed com.lanlazo.renbedex), which no package registry
// serves: the ones the app names (app/renbedex/view/RenbedexWorkflowScreen) and the two the workflow stand-in reports.
package com.lanlazo.renbedex.workflow

sealed class RenbeDexWorkflowError {
    object CombinedWorkflowSkippedStep : RenbeDexWorkflowError()

    sealed class Nfc : RenbeDexWorkflowError() {
        object DocumentNotNfcEnabled : Nfc()
        object DeviceDoesNotSupportNfc : Nfc()
        object Skipped : Nfc()
    }

    /** The licence refuses the step (no licence library, an expired licence or a feature it does not cover). */
    object License : RenbeDexWorkflowError()

    /** A licensed step needs the camera, NFC chip reader or face capture, which the stand-in does not drive. */
    object DeviceUnavailable : RenbeDexWorkflowError()

    override fun toString(): String = javaClass.simpleName
}
