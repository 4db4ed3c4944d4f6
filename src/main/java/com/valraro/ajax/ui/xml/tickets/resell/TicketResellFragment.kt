/*
 * Shows the resell page for one ticket, chosen by the id in the navigation arguments. The view
 * model's display flow is collected from onCreate, and each display is handed to the binding's
 * ticket layout. Collection runs only while the fragment is at least STARTED. That window falls
 * between onViewCreated and onDestroyView, so the binding is set whenever a display arrives.
 */
package com.valraro.ajax.ui.xml.tickets.resell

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
import com.valraro.ajax.ui.xml.tickets.main.TicketLayoutView
import ticketresell.TicketResellArgs
import ticketresell.TicketResellViewModel
import ticketpage.TicketPageListener
import kotlinx.coroutines.launch
import databinding.TicketResellBinding
import tickettabs.TicketTab
import tickettabs.TicketTabViewModel
import statusbar.StatusBarStyle
import ticketdisplay.TicketPageDisplay
import window.WindowHelper

class TicketResellFragment : BaseTicketResellFragment()
{
  /** Nav args, read from the fragment arguments. */
  private val args: TicketResellArgs by navArgs()
  private val viewModel: TicketResellViewModel by viewModels()
  private val tabViewModel: TicketTabViewModel by viewModels()

  /** Non-null between [onCreateView] and [onDestroyView]. */
  private var binding: TicketResellBinding? = null

  // ── Lifecycle ──────────────────────────────────────────────────────────────

  override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View
  {
    // The status bar style is applied again each time the view is recreated.
    activity?.let { WindowHelper.applyStatusBar( it, StatusBarStyle.DEFAULT ) }
    binding = TicketResellBinding.inflate( inflater, container, false )
    return requireNotNull( binding ).root
  }

  override fun onDestroyView()
  {
    // Clearing the binding stops the fragment from holding the view hierarchy after the view is
    // destroyed.
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated( view: View, savedInstanceState: Bundle? )
  {
    super.onViewCreated( view, savedInstanceState )

    // The back callback navigates up the nav graph rather than finishing the activity.
    requireNotNull( binding ).ticketLayout.setCallbacks(
      listener = TicketPageListener( this ),
      onBack   = { findNavController().navigateUp() }
    )

    // This runs on every view creation, including a return from the back stack, so the ticket is
    // loaded again each time.
    viewModel.load( args.id )
    tabViewModel.select( TicketTab.RESELL )
  }

  // ── Observation ────────────────────────────────────────────────────────────

  override fun onCreate( savedInstanceState: Bundle? )
  {
    super.onCreate( savedInstanceState )
    observeState()
  }

  private fun observeState()
  {
    val displays = viewModel.displays
    val lifecycle = lifecycle
    lifecycle.coroutineScope.launch {
      displays.flowWithLifecycle( lifecycle, Lifecycle.State.STARTED ).collect { onTicketPageDisplay( it ) }
    }
  }

  // ── State handlers ─────────────────────────────────────────────────────────

  private fun onTicketPageDisplay( display: TicketPageDisplay ): Boolean?
  {
    // Returns whatever the layout's setDisplay returns; collect ignores it.
    return requireNotNull( binding ).ticketLayout.setDisplay( display )
  }
}
