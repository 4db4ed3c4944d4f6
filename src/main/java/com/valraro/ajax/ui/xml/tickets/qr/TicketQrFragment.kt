/*
 * Shows a ticket's QR code in a pager while the view exists. Ticket displays from the view model
 * are pushed into the pager while the fragment is started. The view is created with the window
 * marked secure, and once the view is ready the screen is set to full brightness. onDestroyView
 * undoes both of these before dropping the binding. Navigation goes up when the pager's own
 * callback fires or the root view's close callback passes true.
 */
package com.valraro.ajax.ui.xml.tickets.qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valraro.ajax.ui.xml.tickets.qr.ticketdetails.TicketQrArgs
import com.valraro.ajax.ui.xml.tickets.qr.ticketdetails.TicketViewModel
import com.valraro.ajax.ui.xml.tickets.qr.ticketlisteners.TicketPageListener
import com.valraro.ajax.ui.xml.tickets.qr.databinding.TicketQrBinding
import com.valraro.ajax.ui.xml.tickets.qr.ticketpages.QrViewModel
import com.valraro.ajax.ui.xml.tickets.qr.ticketpages.TicketPage
import kotlinx.coroutines.launch

class TicketQrFragment : TicketBaseFragment() {
    /**
     * Set only between onCreateView and onDestroyView; getBinding throws outside that span.
     */
    private var binding: TicketQrBinding? = null
    private val getBinding: TicketQrBinding
        get() = checkNotNull(binding)

    private val ticketViewModel: TicketViewModel by viewModels()
    private val qrViewModel: QrViewModel by viewModels()
    private val args: TicketQrArgs by navArgs()
    
    // Variable to store original brightness
    private var originalBrightness: Float = 1.0f

    /**
     * Saves the window's current brightness before forcing full brightness, so a later call with
     * false can put the earlier value back.
     */
    private fun toggleBrightness(show: Boolean) {
        activity?.window?.let { window ->
            (if (show) {
                // Store original value and set full brightness
                originalBrightness = window.attributes.screenBrightness
                window.attributes.apply {
                    screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
                }
            } else {
                // When hiding, restore original brightness
                window.attributes.apply {
                    screenBrightness = originalBrightness
                }
            }).let { window.attributes = it }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val displays = ticketViewModel.displays
        // flowWithLifecycle collects only while STARTED, which falls after the view is created and
        // ends before onDestroyView, so getBinding is set whenever a display arrives.
        lifecycle.coroutineScope.launch {
            displays.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { display ->
                getBinding.pager.canShow(display, args.ticketId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = TicketQrBinding.inflate(inflater, container, false)

        // FLAG_SECURE keeps this window out of screenshots and screen recordings until
        // onDestroyView clears it.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        return getBinding.root
    }
    override fun onDestroyView() {
        // Brightness and the secure flag are reset while the activity window is still reachable,
        // and then the binding is released.
        toggleBrightness(false)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding.pager.setup(TicketPageListener(this)) { findNavController().navigateUp() }
        getBinding.root.onCloseCallback = { shouldClose ->
            if (shouldClose) {
                findNavController().navigateUp()
            }
        }
        qrViewModel.setPage(TicketPage.QR)
        // The load uses ticketPageId, while displays are shown in the pager using args.ticketId.
        ticketViewModel.load(args.ticketPageId)
        toggleBrightness(true)
    }

    private companion object
}
