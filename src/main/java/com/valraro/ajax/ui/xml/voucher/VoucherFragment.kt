/*
 * Shows a voucher page as a Compose screen inside a fragment, with the page URL taken from
 * navigation arguments. The screen receives two callbacks. One pops the navigation back stack. The
 * other builds an intent through the injected handler and starts it from a coroutine tied to the
 * fragment lifecycle.
 */
package com.valraro.ajax.ui.xml.voucher

import dagger.hilt.android.AndroidEntryPoint
import designsystem.VoucherSurface
import voucher.VoucherArgs
import voucher.VoucherScreen
import web.ExternalBrowserIntentHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VoucherFragment : Fragment() {

    @Inject
    lateinit var externalBrowserIntent: ExternalBrowserIntentHandler

    /**
     * The arguments are read lazily from the fragment's arguments bundle, so url can only be read
     * once the fragment holds them.
     */
    private val viewModel: VoucherArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                VoucherSurface {
                    VoucherScreen(
                        url = viewModel.url,
                        navigateBack = ::navigateBack,
                        openExternalBrowser = ::openExternalBrowser,
                    )
                }
            }
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun openExternalBrowser(url: String) {
        // Work still pending when the fragment lifecycle is destroyed is cancelled, so no activity
        // is started after that.
        lifecycleScope.launch {
            val intent = externalBrowserIntent.createIntent(url)
            startActivity(intent)
        }
    }
}
