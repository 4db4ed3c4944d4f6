/*
 * Holds the visibility and label of the splash screen's tickets button.
 */
package splash.display

data class SplashContentDisplay(
    val showTicketsButton: Boolean,
    val ticketButtonText: String,
)
