package com.valraro.ajax.ui.compose.screens.main.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import auth.flow.ResetPasswordViewModel
import app.articledetail3.ArticleShareChooserDisplay
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import main.MainScreenViewModel
import app.ui.App
import app.webview.PdfIntentBuilder

@AndroidEntryPoint
class MainScreenFragment : Fragment() {

    @Inject
    lateinit var resetPasswordHandler: ResetPasswordViewModel

    @Inject
    lateinit var externalBrowserIntent: PdfIntentBuilder

    private val viewModel: MainScreenViewModel by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        // Compose content only raises callbacks; navigation, intents and the share sheet are
        // started here, where a fragment context exists.
        App(
            deeplink = viewModel.deeplink,
            onNavigateToOnboarding = ::navigateToOnboarding,
            onNavigateToExternalBrowser = ::onNavigateToExternalBrowser,
            onStartResetPasswordFlow = ::startResetPasswordFlow,
            onStartShareIntent = ::startShareIntent
        )
    }

    private fun navigateToOnboarding() {
        findNavController().navigate(MainScreenDirections.getDirections())
    }

    private fun onNavigateToExternalBrowser(url: String) {
        // Tied to lifecycleScope, so this work is cancelled once the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            val intent = externalBrowserIntent.createIntent(url)
            startActivity(intent)
        }
    }

    private fun startResetPasswordFlow() {
        // Runs in lifecycleScope, so the reset is cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            resetPasswordHandler.submitReset()
        }
    }

    private fun startShareIntent(display: ArticleShareChooserDisplay) {
        // context is null when the fragment is detached; the share is then skipped.
        context?.let {
            // Shares the URL as plain text with the title as subject, always through a chooser.
            ShareCompat.IntentBuilder(it)
                .setType("text/plain")
                .setSubject(display.title)
                .setText(display.url)
                .startChooser()
        }
    }
}
