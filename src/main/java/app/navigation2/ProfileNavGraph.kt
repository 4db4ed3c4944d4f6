/*
 * Registers the profile section's destinations on a NavGraphBuilder. The main, settings and
 * account screens navigate through profileNavHostCallback. Live chat and my interests only need a
 * way back, which is built from mainNavigationCallback.
 */
package app.navigation2

import androidx.navigation.NavGraphBuilder
import app.config2.ProfileSettingsScreen as profileSettingsScreen
import app.profile.account.ProfileAccountScreen
import app.profile.main.ProfileMainScreen
import livechat.LiveChatScreen
import myinterests.ProfileMyInterestsScreen
import navigation.MainNavigationCallback
import profilenavigation.ProfileNavHostCallback
import profilenavigation.addLiveChatScreen
import profilenavigation.addProfileAccountScreen
import profilenavigation.addProfileMainScreen
import profilenavigation.addProfileMyInterestsScreen
import profilenavigation.addProfileSettingsScreen

fun NavGraphBuilder.addProfileNavGraph(
    mainNavigationCallback: MainNavigationCallback,
    profileNavHostCallback: ProfileNavHostCallback,
) {
    // One lambda is shared by the live chat back action and the my interests profile click. Both
    // navigate up through the main callback, so changing it changes both screens.
    val onProfileClick: () -> Unit = { mainNavigationCallback.onNavigateUp() }

    addProfileMainScreen {
        ProfileMainScreen(
            profileNavHostCallback = profileNavHostCallback,
        )
    }

    addProfileSettingsScreen {
        profileSettingsScreen(
            profileNavHostCallback = profileNavHostCallback,
        )
    }

    addProfileAccountScreen {
        ProfileAccountScreen(
            profileNavHostCallback = profileNavHostCallback,
        )
    }

    addLiveChatScreen {
        LiveChatScreen(
            onNavigateBack = onProfileClick,
        )
    }

    addProfileMyInterestsScreen {
        ProfileMyInterestsScreen(
            onProfileClick = onProfileClick,
        )
    }
}
