/*
 * Embeds TicketDetailsFragment in Compose at full width and passes the event id under the
 * "event_id" argument key. rememberFragmentState keeps the fragment's state across recompositions.
 */
package app.tickets.match

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import app.hilt.TicketDetailsFragment

@Composable
fun MatchEventScreen(modifier: Modifier = Modifier, eventId: String) {
    val fragmentState = rememberFragmentState()

    AndroidFragment(
        clazz = TicketDetailsFragment::class.java,
        modifier = modifier.fillMaxWidth(),
        fragmentState = fragmentState,
        arguments = bundleOf(
            "event_id" to eventId
        ),
        onUpdate = { }
    )
}
