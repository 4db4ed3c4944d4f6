package app.tickets.callback

import network.NetworkEvent
import network.NetworkListener

/**
 * The tickets screen's [NetworkListener]: hands each network change to [onCallback] as a
 * [TicketCallback].
 */
class TicketCallbacks(onCallback: (TicketCallback) -> Unit) : NetworkListener({ event ->
    onCallback(if (event == NetworkEvent.Unavailable) TicketCallback.Primary else TicketCallback.Secondary)
})
