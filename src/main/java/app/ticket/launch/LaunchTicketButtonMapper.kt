package app.ticket.launch

import app.source.LanguageUseCase
import javax.inject.Inject
import splash.display.SplashContentDisplay

/**
 * A mapper class responsible for constructing the [SplashContentDisplay] model
 * for the ticket launch button.
 */
class LaunchTicketButtonMapper @Inject constructor(private val getStringForKey: LanguageUseCase) {

    /**
     * Replaces only uiEnabled, so the text loaded at creation is kept. The button starts out
     * disabled.
     */
    fun withLaunchEnabled(display: SplashContentDisplay, enabled: Boolean): SplashContentDisplay =
        display.copy(showTicketsButton = enabled)

    /**
     * Creates the initial display model for the launch button.
     */
    fun createLaunchTicketButton(): SplashContentDisplay = SplashContentDisplay(
        ticketButtonText = getStringForKey.getString("launch_ticket_button"),
        showTicketsButton = false
    )
}
