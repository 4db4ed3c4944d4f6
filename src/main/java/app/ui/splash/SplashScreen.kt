/*
 * Shows the splash screen. SplashScreen gets its view model from Hilt, starts its timer once, and
 * feeds the collected state to a stateless content composable. The content puts the logos in the
 * center, places a progress indicator at a fixed fraction of the height, and shows the ticket
 * button only when the state allows it. The button's click calls the caller's navigation callback
 * directly.
 */
package app.ui.splash

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.ButtonSecondary
import splash.display.SplashContentDisplay
import ui.theme.AppTheme

/**
 * Splash screen.
 * Displays the logo centered with sponsor logos below and a loading indicator.
 * After a timer expires, shows the ticket button.
 */
@Composable
fun SplashScreen(
    modifier: Modifier = Modifier,
    viewModel: SplashViewModel = hiltViewModel(),
    onNavigateToTickets: () -> Unit
) {
    // The StateFlow is collected as Compose state, so the view model's later update recomposes the
    // content and can reveal the button.
    val uiState by viewModel.uiState.collectAsState()

    // Start the splash timer when the screen is displayed
    LaunchedEffect(Unit) {
        // Keying the effect on Unit runs it once each time the screen enters composition, not on
        // every recomposition.
        viewModel.startSplashTimer()
    }

    SplashScreenContent(
        modifier = modifier,
        uiState = uiState,
        onNavigateToTickets = onNavigateToTickets
    )
}

/**
 * Stateless counterpart that only renders the given state, which keeps the layout free of view
 * model access.
 */
@Composable
private fun SplashScreenContent(
    modifier: Modifier = Modifier,
    uiState: SplashContentDisplay,
    onNavigateToTickets: () -> Unit
) {
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // constraints.maxHeight is in pixels and is scaled before converting to dp. At 2000 px
        // with density 2.5, 1400 px becomes 560 dp, measured to the indicator's top edge.
        val indicatorOffset = with(LocalDensity.current) { (constraints.maxHeight * 0.7f).toDp() }

        // Logos centered on screen
        SplashLogos(modifier = Modifier.align(Alignment.Center))

        // Loading indicator at 70% of the available height
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = indicatorOffset),
            trackColor = AppTheme.colors.background
        )

        // Ticket Button (after timer)
        if (uiState.showTicketsButton) {
            // Its label and visibility both come from uiState, and the button is aligned to the
            // bottom with 32 dp padding on every side.
            ButtonSecondary(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(32.dp),
                text = uiState.ticketButtonText,
                textAlign = TextAlign.Center,
                onClick = onNavigateToTickets
            )
        }
    }
}
