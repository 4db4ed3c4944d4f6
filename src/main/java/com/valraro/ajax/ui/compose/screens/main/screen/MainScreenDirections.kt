/*
 * Forwards the directions lookup to MainScreenRoutes.getDirections, so callers get a NavDirections
 * from this companion instead of that object.
 */
package com.valraro.ajax.ui.compose.screens.main.screen

import androidx.navigation.NavDirections
import app.navigation3.MainScreenRoutes

abstract class MainScreenDirections {

    companion object {

        fun getDirections(): NavDirections = MainScreenRoutes.getDirections()
    }
}
