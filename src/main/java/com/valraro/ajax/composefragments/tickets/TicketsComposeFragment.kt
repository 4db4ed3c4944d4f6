/*
 * Hosts the tickets Compose screen inside a fragment and turns each of the screen's navigation
 * callbacks into a FragmentNavigation call. onCreateView builds a ComposeView that wraps
 * TicketsScreen in AppTheme and a full-size background Surface, passing a fragment-scoped
 * TicketsViewModel. onViewCreated then marks Tab.MAIN as selected on a separate TabViewModel.
 * refreshTickets lets other code ask that same ticket view model to reload.
 */
package com.valraro.ajax.composefragments.tickets

import tickets.TicketsScreen
import tickets.TicketsViewModel

import ui.theme.AppTheme
import ui.theme.AppTheme as AppThemeValues

import links.Destination

import tabs.Tab
import tabs.TabViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

import navigation.FragmentNavigation

class TicketsComposeFragment : BaseTicketsComposeFragment() {

    /**
     * viewModels() scopes both view models to this fragment, so the instance handed to
     * TicketsScreen is the one refreshTickets reaches, and it is kept across configuration
     * changes.
     */
    private val ticketsViewModel: TicketsViewModel by viewModels()
    private val tabViewModel: TabViewModel by viewModels()

    /**
     * Only forwards to the view model, so the screen shows the reloaded data through the same
     * viewModel it already observes.
     */
    fun refreshTickets() {
        ticketsViewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Android calls onCreateView only while the fragment is attached, so requireContext has a
        // context to return here.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = AppThemeValues.colors.background
                    ) {
                        // Each callback opens a Destination with this fragment and the host that
                        // FragmentNavigation.hostOf gives for it. Callbacks that take an ID pass
                        // it on unchanged, so onOpenEvent("42") opens Destination.event("42"). The
                        // business portal opens the URL it is given with "BUSINESS", while the
                        // my-tickets portal opens a fixed address with "OTHER".
                        TicketsScreen(
                            viewModel = ticketsViewModel,
                            onOpenEventTransfer = { eventId: String -> FragmentNavigation.open(this@TicketsComposeFragment, Destination.eventTransfer(eventId), FragmentNavigation.hostOf(this@TicketsComposeFragment)) },
                            onOpenEventTickets = { eventId: String -> FragmentNavigation.open(this@TicketsComposeFragment, Destination.eventTickets(eventId), FragmentNavigation.hostOf(this@TicketsComposeFragment)) },
                            onOpenEvent = { eventId: String -> FragmentNavigation.open(this@TicketsComposeFragment, Destination.event(eventId), FragmentNavigation.hostOf(this@TicketsComposeFragment)) },
                            onOpenVoucher = { voucherId: String -> FragmentNavigation.open(this@TicketsComposeFragment, Destination.voucher(voucherId), FragmentNavigation.hostOf(this@TicketsComposeFragment)) },
                            onOpenEventSeats = { eventId: String -> FragmentNavigation.open(this@TicketsComposeFragment, Destination.eventSeats(eventId), FragmentNavigation.hostOf(this@TicketsComposeFragment)) },
                            onOpenSupport = { FragmentNavigation.open(this@TicketsComposeFragment, Destination.support(), FragmentNavigation.hostOf(this@TicketsComposeFragment)) },
                            onOpenAccount = { FragmentNavigation.open(this@TicketsComposeFragment, Destination.account(), FragmentNavigation.hostOf(this@TicketsComposeFragment)) },
                            onOpenBusinessPortal = { businessPortalUrl: String ->
                                FragmentNavigation.open(this@TicketsComposeFragment, Destination.portal(businessPortalUrl, "BUSINESS"), FragmentNavigation.hostOf(this@TicketsComposeFragment))
                            },
                            onOpenMyTicketsPortal = {
                                FragmentNavigation.open(this@TicketsComposeFragment, Destination.portal("https://portal.example", "OTHER"), FragmentNavigation.hostOf(this@TicketsComposeFragment))
                            },
                            onOpenHelp = {
                                FragmentNavigation.open(this@TicketsComposeFragment, Destination.help(), FragmentNavigation.hostOf(this@TicketsComposeFragment))
                            },
                            onOpenContactSupport = {
                                FragmentNavigation.open(this@TicketsComposeFragment, Destination.contactSupport(), FragmentNavigation.hostOf(this@TicketsComposeFragment))
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the fragment's view is created, not only the first time, so the main
        // tab is selected again whenever the view is rebuilt.
        tabViewModel.selectTab(Tab.MAIN)
    }
}
