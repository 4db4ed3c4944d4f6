package app.ticket.launch

import app.source.LanguageUseCase
import splash.display.SplashContentDisplay

/**
 * A mapper class responsible for constructing the [SplashContentDisplay] model
 * for the ticket launch button.
 */
internal class LaunchTicketButtonMapper(private val getStringForKey: LanguageUseCase) {

    /**
     * Replaces only uiEnabled, so the text loaded at creation is kept. The button starts out
     * disabled.
     */
    fun withLaunchEnabled(display: SplashContentDisplay, enabled: Boolean): SplashContentDisplay =
        display.copy(uiEnabled = enabled)

    /**
     * Creates the initial display model for the launch button.
     */
    fun createLaunchTicketButton(): SplashContentDisplay = SplashContentDisplay(
        text = getStringForKey.getString("launch_ticket_button"),
        uiEnabled = false
    )
}
