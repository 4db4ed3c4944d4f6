/*
 * Builds argument-free navigation directions for two onboarding buttons, each wrapping one fixed
 * ViewIds action id in an ActionOnlyNavDirections.
 */
package com.valraro.ajax.ui.xml.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation3.ViewIds

abstract class OnboardingButtonStyles {
    companion object {
        fun createFirst(): NavDirections = ActionOnlyNavDirections(ViewIds.onboardingButtonFirst)
        fun createSecond(): NavDirections = ActionOnlyNavDirections(ViewIds.onboardingButtonSecond)
    }
}
