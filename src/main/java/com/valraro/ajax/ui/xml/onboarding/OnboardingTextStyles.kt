/*
 * Wraps the ViewIds.onboardingTextStyles action id in an ActionOnlyNavDirections that carries no
 * arguments.
 */
package com.valraro.ajax.ui.xml.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation3.ViewIds

abstract class OnboardingTextStyles {
    companion object {
        fun create(): NavDirections = ActionOnlyNavDirections(ViewIds.onboardingTextStyles)
    }
}
