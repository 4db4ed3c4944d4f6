package app.navigation3

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valraro.ajax.R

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

        /**
         * From the main screen to the onboarding graph
         */
        fun getDirections(): NavDirections = ActionOnlyNavDirections(R.id.action_main_screen_to_onboarding)
    }
}
