/*
 * Shows one ticket's details. The fragment loads the ticket named by its navigation argument and
 * draws each display state from the view model into a background image and an information
 * container. State collection starts in onCreate but runs only while the fragment is at least
 * STARTED. handleDisplay relies on the binding, which exists only between onCreateView and
 * onDestroyView.
 */
package com.valraro.ajax.ui.xml.tickets.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valraro.ajax.ui.xml.tickets.details.adapter.TicketDetailsAdapter
import databinding.FragmentTicketDetailsBinding
import imageloading.loadImage
import kotlinx.coroutines.launch
import ticketdetails.TicketDetailViewModel
import ticketdetails.TicketDetailsArgs
import ticketdisplay.TicketDisplay
import tickets.TicketSharedViewModel
import tickets.TicketTab

class TicketDetailsFragment : BaseTicketDetailsFragment() {

    private val detailViewModel by viewModels<TicketDetailViewModel>()
    private val sharedViewModel by viewModels<TicketSharedViewModel>()
    private val navArgs by navArgs<TicketDetailsArgs>()
    /**
     * Set only while the view exists; requireBinding throws if it is read outside that window.
     */
    private var binding: FragmentTicketDetailsBinding? = null

    private fun requireBinding(): FragmentTicketDetailsBinding = requireNotNull(binding)

    private fun handleDisplay(display: TicketDisplay) = with(requireBinding()) {

        with(ticketDetailsBackground) {
            val url = display.urlOfImage()
            val fallback = display.drawableOfImage()
            // A URL wins, with the drawable passed to loadImage as its fallback. Without a URL the
            // drawable is set directly, and with neither the image is left as it was.
            when {
                url != null -> loadImage(url, null, fallback)
                fallback != null -> this.setImageResource(fallback)
                else -> Unit
            }
        }

        ticketInformationContainer.bind(display)
    }

    private fun observeState() {
        val state = detailViewModel.state()
        val lifecycle = lifecycle
        lifecycle.coroutineScope.launch {
            // Collection stops below STARTED and resumes on return, so updates reach the binding
            // only while the fragment is started.
            state.flowWithLifecycle(lifecycle = lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect { handleDisplay(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentTicketDetailsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Cleared before super so no reference to the destroyed view is kept.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().ticketInformationContainer.setup(TicketDetailsAdapter(this)) {
            findNavController().popBackStack()
        }
        // Unlike the container's close, which always pops, the header pops only when shouldGoBack
        // is true.
        requireBinding().detailsHeader.setOnCloseCallback { shouldGoBack ->
            if (shouldGoBack) {
                findNavController().popBackStack()
            }
        }
        // Runs on every view creation, including a return from the back stack.
        detailViewModel.load(navArgs.ticketId)
        sharedViewModel.select(TicketTab.DETAIL)
    }

}
