package app.navigation2

import androidx.navigation.NavGraphBuilder
// pending (PROF): import app.config2.ProfileSettingsScreen as profileSettingsScreen
// pending (PROF): import app.profile.account.ProfileAccountScreen
import app.profile.main.ProfileMainScreen
import livechat.LiveChatScreen
// pending (PROF): import myinterests.ProfileMyInterestsScreen
import navigation.MainNavigationCallback
import profilenavigation.ProfileNavHostCallback
import profilenavigation.addLiveChatScreen
import profilenavigation.addProfileAccountScreen
import profilenavigation.addProfileMainScreen
import profilenavigation.addProfileMyInterestsScreen
import profilenavigation.addProfileSettingsScreen

/**
 * Screens with deeper profile navigation get profileNavHostCallback. Live chat and interests can
 * only go up.
 */
fun NavGraphBuilder.addProfileNavGraph(
    mainNavigationCallback: MainNavigationCallback,
    profileNavHostCallback: ProfileNavHostCallback,
) {
    // Shared by live chat and interests: their profile action navigates up instead of opening a
    // profile screen.
    val onProfileClick: () -> Unit = { mainNavigationCallback.onNavigateUp() }

    addProfileMainScreen {
        ProfileMainScreen(
            profileNavHostCallback = profileNavHostCallback,
        )
    }

    addProfileSettingsScreen {
        // pending (PROF): the settings screen (PROF-3) is not in the build yet
//        profileSettingsScreen(
//            profileNavHostCallback = profileNavHostCallback,
//        )
    }

    addProfileAccountScreen {
        // pending (PROF): the account screen (PROF-2) is not in the build yet
//        ProfileAccountScreen(
//            profileNavHostCallback = profileNavHostCallback,
//        )
    }

    addLiveChatScreen {
        LiveChatScreen(
            onNavigateBack = onProfileClick,
        )
    }

    addProfileMyInterestsScreen {
        // pending (PROF): the my-interests screen (PROF-4) is not in the build yet
//        ProfileMyInterestsScreen(
//            onProfileClick = onProfileClick,
//        )
    }
}
