/*
 * Pairs a show flag with the invite dialog content it controls.
 */
package app.tickets.display

data class TicketVerificationDialogDisplay(
    val showDisplay: Boolean,
    val verificationInviteDialogDisplay: VerificationInviteDialogDisplay,
)
