/*
 * Wraps the ViewIds.registerNextAction id in NavDirections with no arguments; RegisterFragment
 * navigates with it once registration is submitted.
 */
package com.valraro.ajax.ui.xml.onboarding.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation3.ViewIds

abstract class RegistrationTextStyles {
    companion object {
        fun create(): NavDirections = ActionOnlyNavDirections(ViewIds.registerNextAction)
    }
}
