/*
 * Registers the ticket destinations on a NavGraphBuilder. The ticket overview and the voucher
 * screen are built inline with ticketNavigationCallback. Each event type takes its content from
 * TicketNavComposables instead.
 */
package app.navigation2

import androidx.navigation.NavGraphBuilder
import app.tickets.navigation.hospitalityEventScreen as hospitalityEventGraph
import app.tickets.navigation.matchEventScreen as matchEventGraph
import app.tickets.navigation.parkingEventScreen as parkingEventGraph
import app.tickets.navigation.qrEventScreen as qrEventGraph
import app.tickets.navigation.resellEventScreen as resellEventGraph
import app.tickets.navigation.shareTicketGraph
import app.tickets.navigation.ticketMainGraph
import app.tickets.navigation.tourEventGraph
import app.tickets.navigation.voucherGraph
import app.tickets.TicketsScreen
import voucher.VoucherScreen
import navigation.TicketNavigationCallback

fun NavGraphBuilder.addTicketNavGraph(
    ticketNavigationCallback: TicketNavigationCallback,
) {
    ticketMainGraph {
        TicketsScreen(callback = ticketNavigationCallback)
    }

    // Every event destination gets a prebuilt content value. Adding an event type means adding
    // both a graph extension and a matching content value.
    matchEventGraph(TicketNavComposables.matchEventContent)
    parkingEventGraph(TicketNavComposables.parkingEventContent)
    shareTicketGraph(TicketNavComposables.shareTicketContent)
    qrEventGraph(TicketNavComposables.qrEventContent)
    resellEventGraph(TicketNavComposables.resellEventContent)
    tourEventGraph(TicketNavComposables.tourEventContent)
    hospitalityEventGraph(TicketNavComposables.hospitalityEventContent)

    // The first lambda argument is ignored. The voucher id from the route is passed to the screen
    // together with the ticket callback.
    voucherGraph { _, voucherId ->
        VoucherScreen(voucherId = voucherId, ticketNavigationCallback = ticketNavigationCallback)
    }
}
