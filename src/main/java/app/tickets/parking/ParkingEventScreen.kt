package app.tickets.parking

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import parking.ParkingFragment

@Composable
fun ParkingEventScreen(
    modifier: Modifier = Modifier,
    eventId: String,
) {
    // The fragment reads the event id from its arguments under "event_id".
    AndroidFragment<ParkingFragment>(
        modifier = modifier.fillMaxSize(),
        arguments = bundleOf("event_id" to eventId),
    )
}
