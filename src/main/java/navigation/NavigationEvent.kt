/*
 * One-shot navigation requests a screen hands to its host: opening a URL externally, a ticket
 * event, QR or resell pages, verification, going back, or a player detail.
 */
package navigation

import com.valraro.ajax.ui.compose.screens.kotm.model.KotmSelectedPlayer

sealed class NavigationEvent {

    data class ExternalBrowser(val src: String) : NavigationEvent()

    data class TicketEvent(val eventId: String) : NavigationEvent()

    data object NavigateUp : NavigationEvent()

    data class Qr(val ids: String, val orderId: String) : NavigationEvent()

    data class Resell(val ids: String) : NavigationEvent()

    data object Verification : NavigationEvent()

    data object Back : NavigationEvent()

    data class LorvaLixDetail(val selectedPlayer: KotmSelectedPlayer) : NavigationEvent()
}
