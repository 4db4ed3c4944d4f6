/*
 * Shows the live chat Compose screen inside a fragment: onCreateView returns a ComposeView that
 * draws LiveChatScreen in AppTheme on a full-size Surface with the theme's background colour. The
 * screen's back callback calls goBack, which goes through this fragment's NavController.
 */
package com.valraro.ajax.composefragments.profile.livechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import chat.LiveChatScreen
import ui.theme.AppTheme
import ui.theme.AppTheme as AppThemeValues

class LiveChatFragment : BaseLiveChatFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ComposeView is built with requireContext, so onCreateView must run while the
        // fragment is attached; the inflater and container are not used.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(true) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = AppThemeValues.colors.background,
                    ) {
                        LiveChatScreen(onBackClick = { goBack() })
                    }
                }
            }
        }
    }

    private fun goBack() {
        findNavController().d0()
    }
}
