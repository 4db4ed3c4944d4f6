package app.tickets.resell

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import mn.ResellFragment

@Composable
fun ResellEventScreen(
    modifier: Modifier = Modifier,
    eventId: String,
) {
    // The fragment reads the event id from its arguments under "event_id".
    AndroidFragment<ResellFragment>(
        modifier = modifier.fillMaxSize(),
        arguments = bundleOf("event_id" to eventId),
    )
}
