/*
 * Hosts the account screen inside a Compose view and passes it the injected reset-password
 * handler. It then turns each AccountEvent the screen reports into a navigation call. Only two
 * events are handled: going up, and moving to the single account destination through navigateTo.
 */
package com.valraro.ajax.composefragments.profile.account

import accountevents.AccountEvent
import accountscreen.AccountScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import navigation.navigateTo
import resetpassword.ResetPasswordHandler
import ui.theme.AppTheme
import ui.theme.AppTheme as AppThemeValues

class AccountFragment : AccountFragmentBase() {
    @Inject
    lateinit var resetPasswordHandler: ResetPasswordHandler

    private fun navigateUp() {
        findNavController().d0()
    }

    private fun navigateToDestination() {
        // Passes no nav options, so the action runs through navigateTo alone.
        navigateTo(AccountDirections.actionToDestination())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(context = requireContext()).apply {
            setContent {
                AppTheme(shouldUseDarkIcons = true) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = AppThemeValues.colors.background
                    ) {
                        // The fragment keeps no other state. It only forwards the injected handler
                        // and reacts to the two events the screen emits.
                        AccountScreen(
                            resetPasswordHandler = resetPasswordHandler,
                            eventsHandler = { event ->
                                when (event) {
                                    AccountEvent.NavigateUp -> navigateUp()
                                    AccountEvent.NavigateToDestination -> navigateToDestination()
                                }
                            }
                        )
                    }
                }
            }
        }
}
