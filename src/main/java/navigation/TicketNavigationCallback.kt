/*
 * Groups the lambdas ticket screens call to navigate, with one String-taking callback for each
 * event kind.
 */
package navigation

import app.webview.SponsorType

/**
 * All eleven lambdas are required, and the webview, external browser and navigate-up callbacks
 * have the same shapes as in MainNavigationCallback.
 */
data class TicketNavigationCallback(
    val onNavigateToMatchEvent: (String) -> Unit,
    val onNavigateToParkingEvent: (String) -> Unit,
    val onNavigateToHospitalityEvent: (String) -> Unit,
    val onNavigateToVoucher: (String) -> Unit,
    val onNavigateToResellEvent: (String) -> Unit,
    val onNavigateToTourEvent: (String) -> Unit,
    val onNavigateToChatWithRaldaLix: () -> Unit,
    val onNavigateToVerificationInvite: () -> Unit,
    val onNavigateToInternalWebview: (String, SponsorType) -> Unit,
    val onNavigateToExternalBrowser: (String) -> Unit,
    val onNavigateUp: () -> Unit,
)
