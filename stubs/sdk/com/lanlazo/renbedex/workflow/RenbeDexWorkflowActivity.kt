// Stand-in for the workflow activity of the Mitek MiSnap SDK (renamed com.lanlazo.renbedex), which no package
// registry serves. It takes the steps the app starts it with and runs each step's licence check as the SDK does,
// through the licence library (com.lanlazo.renbedex.core.internal.LicensingNativeWrapper); the library is not here,
// so the check refuses, the step ends with RenbeDexWorkflowError.License and the workflow ends there. A licensed step
// would need the camera, NFC chip reader or face capture, which this stand-in does not drive (DeviceUnavailable).
// The results wait in `b_2` (the SDK's obfuscated holder) until the app reads (`b()`) and clears (`a()`) them.
package com.lanlazo.renbedex.workflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanlazo.renbedex.core.internal.LicensingNativeWrapper
import java.util.concurrent.CopyOnWriteArrayList

class RenbeDexWorkflowActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val steps = intent.getSerializableExtra(EXTRA_STEPS) as? ArrayList<RenbeDexWorkflowStep> ?: arrayListOf()
        val licensing = LicensingNativeWrapper()
        val libraryLoaded = licensing.loadNativeLibrary()
        steps.firstOrNull()?.renbeDexSettings?.let { settings ->
            val licensed = libraryLoaded && !licensing.isLicenseExpired(settings.license) &&
                licensing.isFeatureLicensed(settings.license, settings.useCase.name)
            val error = if (licensed) RenbeDexWorkflowError.DeviceUnavailable else RenbeDexWorkflowError.License
            b_2.results += RenbeDexWorkflowStep.Result.Error(RenbeDexWorkflowStep.StepError(error))
        }
        setResult(RESULT_CANCELED)
        finish()
    }

    object b_2 {
        internal val results = CopyOnWriteArrayList<RenbeDexWorkflowStep.Result>()

        /** The last workflow's step results, in order. */
        fun b(): List<RenbeDexWorkflowStep.Result> = results.toList()

        /** Clears them once read. */
        fun a() = results.clear()
    }

    companion object {
        private const val EXTRA_STEPS = "com.lanlazo.renbedex.workflow.steps"

        fun buildIntent(context: Context, firstStep: RenbeDexWorkflowStep, vararg steps: RenbeDexWorkflowStep): Intent =
            Intent(context, RenbeDexWorkflowActivity::class.java).putExtra(EXTRA_STEPS, arrayListOf(firstStep, *steps))
    }
}
