/*
 * Hosts the Compose App inside a Hilt-injected fragment and turns its callbacks into Android
 * actions: navigating with NavDirections, starting an activity from an intent built for a URL,
 * submitting a password reset, and opening a share chooser. The deeplink passed to App comes from
 * this fragment's navigation arguments. The two coroutine-based callbacks run in the fragment's
 * lifecycleScope, so that work is cancelled once the fragment's lifecycle is destroyed.
 */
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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.App
import app.webview.PdfIntentBuilder

@AndroidEntryPoint(Fragment::class)
class MainScreenFragment : Hilt_MainScreenFragment() {

    @Inject
    lateinit var resetPasswordHandler: ResetPasswordViewModel

    @Inject
    lateinit var externalBrowserIntent: PdfIntentBuilder

    /**
     * Read lazily from the fragment's arguments bundle on first access, which happens inside the
     * composition.
     */
    private val args: MainScreenFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        App(
            deeplink = args.appNavigationDeeplink,
            onNavigateToLogin = ::navigateToOnboarding,
            onNavigateToExternalBrowser = ::onNavigateToExternalBrowser,
            onStartResetPasswordFlow = ::startResetPasswordFlow,
            onStartShareIntent = ::startShareIntent
        )
    }

    private fun navigateToOnboarding() {
        // Uses the directions supplied by MainScreenDirections rather than building a route here.
        findNavController().navigate(MainScreenDirections.getDirections())
    }

    private fun onNavigateToExternalBrowser(url: String) {
        // If the lifecycle is destroyed before this coroutine runs or finishes, no activity is
        // started.
        lifecycleScope.launch {
            val intent = externalBrowserIntent.createIntent(url)
            startActivity(intent)
        }
    }

    private fun startResetPasswordFlow() {
        // The result of submitReset is not observed here; the coroutine only starts the
        // submission.
        lifecycleScope.launch {
            resetPasswordHandler.submitReset()
        }
    }

    private fun startShareIntent(url: String) {
        // context is null when the fragment is detached, and then the share request is skipped
        // without any feedback.
        context?.let {
            // Shares the URL as plain text, always through a chooser.
            ShareCompat.IntentBuilder(it)
                .setType("text/plain")
                .setText(url)
                .startChooser()
        }
    }
}
