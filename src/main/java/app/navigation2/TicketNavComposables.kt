/*
 * Collects the composable contents for ticket-related destinations, each a lambda that ignores its
 * NavBackStackEntry and forwards the String arguments it receives to one screen composable. The
 * lambdas do no parsing or checking, so an empty ID reaches the screen as given.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.tickets.match.MatchEventScreen
import app.tickets.parking.ParkingEventScreen
import app.tickets.resell.ResellEventScreen
import ui.compose.qr.QrEventScreen
import ui.tickets.hospitality.HospitalityEventScreen
import ticket.share.ShareTicketScreen
import tour.TourEventScreen

internal object TicketNavComposables {

    val matchEventContent: @Composable AnimatedContentScope.(
        NavBackStackEntry,
        String,
    ) -> Unit = { _, eventId ->
        MatchEventScreen(eventId = eventId)
    }

    val parkingEventContent: @Composable AnimatedContentScope.(
        NavBackStackEntry,
        String,
    ) -> Unit = { _, eventId ->
        ParkingEventScreen(eventId = eventId)
    }

    /**
     * Unlike its neighbours, this single String is a ticket ID rather than an event ID.
     */
    val shareTicketContent: @Composable AnimatedContentScope.(
        NavBackStackEntry,
        String,
    ) -> Unit = { _, ticketId ->
        ShareTicketScreen(ticketId = ticketId)
    }

    /**
     * Argument order matters: the first String is the event ID and the second the ticket ID, and
     * since both are Strings a swap would still compile.
     */
    val qrEventContent: @Composable AnimatedContentScope.(
        NavBackStackEntry,
        String,
        String,
    ) -> Unit = { _, eventId, ticketId ->
        QrEventScreen(eventId = eventId, ticketId = ticketId)
    }

    val resellEventContent: @Composable AnimatedContentScope.(
        NavBackStackEntry,
        String,
    ) -> Unit = { _, eventId ->
        ResellEventScreen(eventId = eventId)
    }

    val tourEventContent: @Composable AnimatedContentScope.(
        NavBackStackEntry,
        String,
    ) -> Unit = { _, eventId ->
        TourEventScreen(eventId = eventId)
    }

    val hospitalityEventContent: @Composable AnimatedContentScope.(
        NavBackStackEntry,
        String,
    ) -> Unit = { _, eventId ->
        HospitalityEventScreen(eventId = eventId)
    }
}
