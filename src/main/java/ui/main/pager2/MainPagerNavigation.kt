/*
 * Turns Destination values written to a collector's state into tab changes;
 * MainPagerNavigationCallback watches that state, passes each destination to onNavigate, then
 * clears it.
 */
package ui.main.pager2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import app.main.pager.MainPagerDisplay
import app.main.pager.MainPagerDisplay.MainPagerTab

@Composable
fun MainPagerNavigationCallback(
    mainPagerInteractor: MainPagerInteractor,
    onNavigate: (MainPagerTab) -> Unit,
) {
    // Throws unless the interactor is a MainPagerCollector, as rememberMainPagerInteractor
    // returns.
    val mainPagerCollector = mainPagerInteractor as MainPagerCollector

    LaunchedEffect(mainPagerCollector.state) {
        // Clearing emits null, which let skips, so writing Tickets again afterwards still
        // navigates.
        snapshotFlow { mainPagerCollector.state.value }.collect { event ->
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
 * remember keeps one collector across recompositions.
 */
@Composable
fun rememberMainPagerInteractor(): MainPagerInteractor = remember { MainPagerCollector() }
