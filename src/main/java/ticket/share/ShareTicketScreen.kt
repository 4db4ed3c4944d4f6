package ticket.share

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import app.ui.components.EdgeToEdgeSurface
import ticket.share2.MelriVoFragment

@Composable
fun ShareTicketScreen(
    modifier: Modifier = Modifier,
    ticketId: String,
) {
    EdgeToEdgeSurface(modifier = modifier) {
        // The ticket id reaches MelriVoFragment through its argument bundle under "ticket_id",
        // so this key must match what the fragment reads.
        AndroidFragment(
            MelriVoFragment::class.java,
            Modifier.fillMaxSize(),
            arguments = bundleOf("ticket_id" to ticketId),
        ) {}
    }
}
