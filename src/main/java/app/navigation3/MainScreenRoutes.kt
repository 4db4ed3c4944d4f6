package app.navigation3

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * [MainScreenRoutes] contains the navigation directions to the main screen
 */
abstract class MainScreenRoutes {
    /**
     * Carries no arguments; the action id alone selects the destination.
     */
    companion object {
        /**
         * Navigates to the main screen
         */
        fun mainScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.mainScreen)
    }
}
