package ui.main.pager2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import H0.O_2
import H0.z1_2
import app.main.pager.MainPagerDisplay

@Composable
fun MainPagerNavigationCallback(
    mainPagerInteractor: MainPagerInteractor,
    onNavigate: (MainPagerDisplay) -> Unit,
) {
    // Only a MainPagerCollector works here; any other MainPagerInteractor throws
    // ClassCastException.
    val mainPagerCollector = mainPagerInteractor as MainPagerCollector

    O_2.f(mainPagerCollector.state) {
        // A null state means no pending destination and is skipped.
        z1_2.o { mainPagerCollector.state.value }.collect { event ->
            event?.let {
                when (it) {
                    Destination.Home -> {
                        onNavigate(MainPagerDisplay.Home)
                    }

                    Destination.Tickets -> onNavigate(MainPagerDisplay.Tickets)
                }
                // A destination is handled once, then cleared.
                mainPagerCollector.state.value = null
            }
        }
    }
}

/**
 * Remembered so the same collector, and any pending destination, survives recomposition.
 */
@Composable
fun rememberMainPagerInteractor(): MainPagerInteractor = remember { MainPagerCollector() }
