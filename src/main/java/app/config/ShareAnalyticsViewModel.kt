/*
 * Hilt view model that wraps a Screen in a TicketScreen event and sends it in viewModelScope, so a
 * send still pending is cancelled when the view model is cleared.
 */
package app.config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics3.AnalyticsEventSender
import app.analytics.screen.TicketScreen
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Reports the screen views of the tickets area.
 */
@HiltViewModel
class ShareAnalyticsViewModel @Inject constructor(
    private val sendAnalytic: AnalyticsEventSender,
) : ViewModel() {

    /**
     * Returns at once while the send runs as a coroutine. For example, a Screen whose stringValue
     * is "Wallet" is reported as analytics_screen_tickets_wallet.
     */
    fun trackScreen(screen: Screen) {
        viewModelScope.launch { sendAnalytic.sendEvent(TicketScreen(screen)) }
    }
}
