/*
 * Shows a close-chat Compose screen inside a fragment, fed by navigation arguments. When the view
 * is built, it first sends a count of zero through the injected broadcast helper, then sets the
 * themed content. The screen's close action pops the back stack.
 */
package com.valraro.ajax.composefragments.closechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valraro.ajax.notifications.CloseNotificationBroadcast
import chatscreen.CloseChatScreenPreview
import closechatnav.CloseChatArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.theme.AppTheme as CustomTheme
import ui.theme.AppTheme as ThemeDefaults

@AndroidEntryPoint(Fragment::class)
class CloseChatFragment : Hilt_CloseChatFragment() {

  /**
   * Read lazily from the fragment's arguments on first access, which happens during composition.
   * If the arguments are missing, that access throws.
   */
  private val viewModel: CloseChatArgs by navArgs()

  /**
   * Hilt sets this during attach, so it is ready before onCreateView uses it.
   */
  @Inject lateinit var closeNotificationBroadcast: CloseNotificationBroadcast

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      // This sits outside setContent, so it runs once per new view, including when the fragment
      // comes back from the back stack, and not on each recomposition.
      closeNotificationBroadcast.broadcastCount(0)
      setContent {
        CustomTheme {
          Surface(
            modifier = Modifier.fillMaxSize(),
            color = ThemeDefaults.colors.background,
          ) {
            CloseChatScreenPreview(
              text = viewModel.text,
              enabled = viewModel.enabled,
              // Closing the screen returns to the previous destination
              onClose = { this@CloseChatFragment.findNavController().popBackStack() },
            )
          }
        }
      }
    }
  }
}
