/*
 * Shows the profile settings Compose screen inside a fragment and turns the ProfileNav events it
 * emits into navigation. onCreateView returns a ComposeView that draws ProfileSettingsScreen in
 * AppTheme on a full-size Surface. The screen reports each event through handleNavigation, which
 * either calls goBack or opens a web page destination with the given url.
 */
package com.valraro.ajax.composefragments.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import navigation.defaultNavOptions
import navigation.navigateTo
import profile.ProfileNav
import settings.ProfileSettingsScreen
import ui.theme.AppTheme
import ui.theme.AppTheme as AppThemeValues

class ProfileSettingsFragment : BaseProfileSettingsFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(true) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = AppThemeValues.colors.background,
                    ) {
                        // The function reference hands every ProfileNav event from the screen to
                        // handleNavigation, so routing is decided in this fragment, not in the
                        // screen.
                        ProfileSettingsScreen(onNavigate = ::handleNavigation)
                    }
                }
            }
        }
    }

    /**
     * Back goes to goBack, and OpenUrl passes its url unchanged to openUrl.
     */
    private fun handleNavigation(nav: ProfileNav) {
        when (nav) {
            ProfileNav.Back -> goBack()
            is ProfileNav.OpenUrl -> openUrl(nav.url)
        }
    }

    private fun goBack() {
        findNavController().d0()
    }

    private fun openUrl(url: String) {
        // Builds the webPage action from ProfileSettingsDirections with the url as its argument,
        // then navigates from this fragment with defaultNavOptions.
        navigateTo(this, ProfileSettingsDirections.webPage(url), defaultNavOptions(this))
    }
}
