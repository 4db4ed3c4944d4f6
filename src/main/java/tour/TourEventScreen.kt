/*
 * Shows a ticket layout fragment for one event inside an edge-to-edge surface, passing the event
 * id in the fragment's argument bundle.
 */
package tour

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import app.ui.components.EdgeToEdgeSurface
import app.tickets.fragment.TicketLayoutFragment

@Composable
fun TourEventScreen(
    modifier: Modifier = Modifier,
    eventId: String,
) {
    EdgeToEdgeSurface(modifier = modifier) {
        // The caller's modifier goes to the surface, while the fragment fills whatever space the
        // surface gives it.
        AndroidFragment<TicketLayoutFragment>(
            modifier = Modifier.fillMaxSize(),
            arguments = bundleOf("arg_event_id" to eventId),
        )
    }
}
