/*
 * Shows the profile screen inside a Compose view hosted by a fragment, and turns the screen's
 * navigation requests into navigation-component actions. When the content composes, the fragment
 * arguments can first trigger a jump to destination A or D before the screen is drawn. After that,
 * every ProfileNavigation value the screen emits is routed through the when block to one private
 * helper. Most helpers navigate with defaultNavOptions, while destination E uses plain navigateTo.
 */
package com.valraro.ajax.composefragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import args.ProfileArgs
import navigation.consumeArguments
import navigation.defaultNavOptions
import navigation.navigateTo
import navigation.navigateWithOptions
import profilenavigation.ProfileNavigation
import profilescreen.ProfileScreen
import ui.theme.AppTheme
import ui.theme.AppTheme as AppThemeValues

class ProfileFragment : ProfileFragmentBase() {
    /**
     * Read lazily through navArgs, so the fragment arguments are parsed only when composition
     * first touches them.
     */
    private val args: ProfileArgs by navArgs()

    private fun navigateUp() {
        findNavController().d0()
    }

    private fun navigateToDestinationA() {
        navigateWithOptions(
            ProfileDirections.actionToDestinationA(),
            defaultNavOptions()
        )
    }

    private fun navigateToDestinationB() {
        navigateWithOptions(
            ProfileDirections.actionToDestinationB(),
            defaultNavOptions()
        )
    }

    private fun navigateToDestinationC() {
        navigateWithOptions(
            ProfileDirections.actionToDestinationC(),
            defaultNavOptions()
        )
    }

    /**
     * Unlike the other destination helpers, this one goes through navigateTo and passes no
     * defaultNavOptions.
     */
    private fun navigateToDestinationE() {
        navigateTo(ProfileDirections.actionToDestinationE())
    }

    private fun navigateToDestinationD() {
        navigateWithOptions(
            ProfileDirections.actionToDestinationD(),
            defaultNavOptions()
        )
    }

    private fun navigateToDestinationF() {
        navigateWithOptions(
            ProfileDirections.actionToDestinationF(),
            defaultNavOptions()
        )
    }

    private fun navigateToDestinationG() {
        navigateWithOptions(
            ProfileDirections.actionToDestinationG(),
            defaultNavOptions()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(context = requireContext()).apply {
            // This block runs during composition, not once per view creation, so the argument
            // checks below can run again whenever this content recomposes.
            setContent {
                AppTheme(shouldUseDarkIcons = true) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = AppThemeValues.colors.background
                    ) {
                        // Navigation requested through the fragment arguments is handled once, then the arguments are consumed
                        if (args.openDestinationA) {
                            // The checks are ordered, so if openDestinationA and openDestinationD
                            // are both true, only A is opened and D is skipped.
                            navigateToDestinationA()
                            consumeArguments()
                        } else if (args.openDestinationD) {
                            navigateToDestinationD()
                            consumeArguments()
                        } else if (args.screenFlag) {
                            // screenFlag on its own causes no navigation: the arguments are still
                            // consumed, and the flag is passed on to ProfileScreen as events.
                            consumeArguments()
                        }

                        // For example, with openDestinationA false and openDestinationD and
                        // screenFlag both true, the D branch navigates and consumes the arguments,
                        // and the screenFlag branch is skipped. The screen is still composed here,
                        // with events read from args.screenFlag.
                        ProfileScreen(
                            events = args.screenFlag,
                            onNavigate = { navigate ->
                                when (navigate) {
                                    // Each listed ProfileNavigation case maps to exactly one
                                    // private helper. Destinations B, C, E, F and G can be reached
                                    // only through this block, not through the arguments.
                                    ProfileNavigation.NavigateUp -> navigateUp()
                                    ProfileNavigation.NavigateToDestinationE -> navigateToDestinationE()
                                    ProfileNavigation.NavigateToDestinationF -> navigateToDestinationF()
                                    ProfileNavigation.NavigateToDestinationA -> navigateToDestinationA()
                                    ProfileNavigation.NavigateToDestinationC -> navigateToDestinationC()
                                    ProfileNavigation.NavigateToDestinationD -> navigateToDestinationD()
                                    ProfileNavigation.NavigateToDestinationG -> navigateToDestinationG()
                                    ProfileNavigation.NavigateToDestinationB -> navigateToDestinationB()
                                }
                            }
                        )
                    }
                }
            }
        }
}
