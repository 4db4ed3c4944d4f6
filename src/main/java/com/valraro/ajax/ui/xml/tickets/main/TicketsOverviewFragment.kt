/*
 * Hosts the ticket overview Compose screen inside a fragment, wrapped in the app theme and a
 * surface that uses the theme's background color. Hilt injects a PdfIntentBuilder. When the screen
 * asks to open a URL, the fragment builds an intent from that URL and starts it.
 */
package com.valraro.ajax.ui.xml.tickets.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.tickets.overview.TicketOverviewScreen
import ui.theme.AppTheme as AjaxTheme
import app.webview.PdfIntentBuilder

@AndroidEntryPoint(Fragment::class)
class TicketsOverviewFragment : Hilt_TicketsOverviewFragment() {
    @Inject
    lateinit var externalBrowserIntent: PdfIntentBuilder

    @Composable
    private fun composeRoot() {
        AjaxTheme {
            composeScaffold()
        }
    }

    @Composable
    private fun composeScaffold() {
        Surface(
            color = AjaxTheme.colors.background,
        ) {
            composeNavigationHost()
        }
    }

    @Composable
    private fun composeNavigationHost() {
        TicketOverviewScreen(
            onNavigateToExternalBrowser = ::onNavigateToExternalBrowser,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = content {
        composeRoot()
    }

    private fun onNavigateToExternalBrowser(url: String) {
        // Runs in lifecycleScope, so the work is cancelled together with the fragment's lifecycle.
        lifecycleScope.launch {
            val intent = externalBrowserIntent.createIntent(url)
            startActivity(intent)
        }
    }
}
