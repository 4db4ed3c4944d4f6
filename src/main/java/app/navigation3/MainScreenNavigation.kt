/*
 * Builds NavDirections for reaching the main screen. mainScreen returns a bare action.
 * navigateToMainScreen wraps an optional AppNavigationDeeplink in NavigateToMainScreen, whose
 * arguments property packs it into a Bundle under the appNavigationDeeplink key.
 */
package app.navigation3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valraro.ajax.ui.compose.app.navigation.AppNavigationDeeplink
import java.io.Serializable

/**
 * [MainScreenNavigation] contains the navigation directions to the main screen
 */
abstract class MainScreenNavigation {
    companion object {
        /**
         * Navigates to the main screen
         * @param appNavigationDeeplink deeplink instructions, may be null
         */
        fun navigateToMainScreen(
            appNavigationDeeplink: AppNavigationDeeplink?
        ): NavDirections = NavigateToMainScreen(appNavigationDeeplink)

        /**
         * Navigates to the main screen
         */
        fun mainScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.mainScreen)
    }

    private data class NavigateToMainScreen(
        private val appNavigationDeeplink: AppNavigationDeeplink?
    ) : NavDirections {
        override val actionId = ViewIds.navigateToMainScreen

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so changes made to one
                // returned Bundle do not affect later reads.
                val result = Bundle()
                // The choice depends on the declared class, not on the instance, so a null
                // deeplink is still stored under the key as null; Parcelable wins when the class
                // implements both interfaces.
                if (Parcelable::class.java.isAssignableFrom(
                        AppNavigationDeeplink::class.java
                    )
                ) {
                    result.putParcelable("appNavigationDeeplink", appNavigationDeeplink as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(
                        AppNavigationDeeplink::class.java
                    )
                ) {
                    result.putSerializable("appNavigationDeeplink", appNavigationDeeplink as Serializable?)
                } else {
                    // Thrown on every read of arguments when the class implements neither
                    // interface.
                    throw UnsupportedOperationException(
                        AppNavigationDeeplink::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                    )
                }
                return result
            }
    }
}
