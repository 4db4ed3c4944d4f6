/*
 * Hosts TicketQrFragment inside Compose at full width, handing it the event and ticket IDs only
 * through the "event_id" and "ticket_id" argument keys.
 */
package ui.compose.qr

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import ticket2.TicketQrFragment

@Composable
fun QrEventScreen(
    modifier: Modifier = Modifier,
    eventId: String,
    ticketId: String
) {
    AndroidFragment<TicketQrFragment>(
        modifier = modifier.fillMaxWidth(),
        arguments = bundleOf("event_id" to eventId, "ticket_id" to ticketId),
        onUpdate = {},
    )
}
