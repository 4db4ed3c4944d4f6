/*
 * Exposes navigation directions for three splash destinations; each one is an action-only
 * direction with no arguments, built from a resource action id.
 */
package com.valraro.ajax.ui.xml.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.R

abstract class SplashStyles {
    companion object {
        fun stylePrimary(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_primary)

        fun styleSecondary(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_secondary)

        fun styleTertiary(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_tertiary)
    }
}
