/*
 * Embeds TicketHospitalityFragment in Compose so that it fills the available space, passing the
 * event id in the fragment arguments under the "ticketId" key.
 */
package ui.tickets.hospitality

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import hospitality.ui.TicketHospitalityFragment

@Composable
fun HospitalityEventScreen(
    modifier: Modifier = Modifier,
    eventId: String,
) {
    AndroidFragment<TicketHospitalityFragment>(
        modifier = modifier.fillMaxSize(),
        arguments = bundleOf(
            "ticketId" to eventId,
        ),
        onUpdate = {

        }
    )
}
