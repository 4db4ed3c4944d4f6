/*
 * Registers one verification root destination whose content is a nested VerificationNavHost,
 * driven entirely by the supplied callback.
 */
package app.navigation2

import androidx.navigation.NavGraphBuilder
import app.verification.navigation.addVerificationRootScreen
import app.verification.start.VerificationNavHost
import navigation.VerificationNavHostCallback

fun NavGraphBuilder.addVerificationNavGraph(callback: VerificationNavHostCallback) {
    addVerificationRootScreen {
        VerificationNavHost(
            callback = callback,
        )
    }
}
