// Stand-in for a workflow step of the Mitek MiSnap SDK (renamed com.lanlazo.renbedex), which no package registry
// serves: the settings and behaviour the app's workflow factory gives a step, and a step's result (a session or an
// error) as the app reads it; the SDK's accessor names are obfuscated (`c()`, `a()`).
package com.lanlazo.renbedex.workflow

import com.lanlazo.renbedex.core.RenbeDexSettings
import java.io.Serializable

class RenbeDexWorkflowStep(
    val renbeDexSettings: RenbeDexSettings,
    val behavior: Behavior? = null,
) : Serializable {
    sealed class Behavior : Serializable {
        object OnMissingNldBSN : Behavior()
    }

    sealed class Result {
        class Success(private val session: RenbeDexFinalResult) : Result() {
            fun c(): RenbeDexFinalResult = session
        }

        class Error(private val error: StepError) : Result() {
            fun c(): StepError = error
        }
    }

    class StepError(private val error: RenbeDexWorkflowError) {
        fun a(): RenbeDexWorkflowError = error
    }
}
